#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven resolved (list in target/aars.txt),
# puts their classes on the class path (target/classes) and links the app's resources over theirs
# with Debian's aapt into the R sources and the resource apk that Robolectric loads.
set -eu
T=target
A=$T/aars
rm -rf "$A" "$T/generated-sources/r"
mkdir -p "$A" "$T/classes" "$T/generated-sources/r"
IFS=: read -ra aars < "$T/aars.txt" || true
res=(-S src/main/res)
pkgs=()
for aar in "${aars[@]}"; do
    d=$A/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
    if [ -d "$d/res" ]; then
        # Syntax that Debian's aapt 1 does not read, rewritten in the unpacked copies only.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
# The refresh layout is built on the old support library: point it at androidx.
java -cp "$(cat "$T/asm.txt")" build/Jetify.java "$T/classes/com/scwang"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
