/*
 * Rewrites, in place, every .class file under each directory given as an argument so that type
 * names under the old support prefixes in NAMES point at their new packages. A Remapper swaps the
 * first matching prefix of NAMES into each internal name, and ASM's ClassRemapper passes each
 * class through it into a new ClassWriter. Files whose bytes hold no "android/support/" text are
 * not rewritten.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Points the classes of a library built on the old Android support library at their androidx
 * names (what Gradle's jetifier does); run by build/android-resources.sh on the unpacked classes.
 */
public class Jetify {
    /**
     * Pairs of old and new internal-name prefixes, tried in order with the first match winning, so
     * a single class must come before its package:
     * "android/support/v4/view/ViewPager$LayoutParams" hits the ViewPager pair and becomes
     * "androidx/viewpager/widget/ViewPager$LayoutParams", while
     * "android/support/v4/view/ViewCompat" falls through to "androidx/core/view/ViewCompat".
     */
    private static final String[][] NAMES = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] dirs) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] n : NAMES) {
                    if (name.startsWith(n[0])) {
                        return n[1] + name.substring(n[0].length());
                    }
                }
                // A name matching no prefix comes back unchanged.
                return name;
            }
        };
        for (String dir : dirs) {
            List<Path> classes;
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                // The list is collected and the walk closed before any file is written.
                classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                byte[] bytes = Files.readAllBytes(file);
                // ISO-8859-1 maps each byte to one char, so the ASCII prefix is found wherever it
                // sits in the constant pool; a cheap filter before parsing.
                if (new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/")) {
                    // Flags 0 recompute neither frames nor max stack; reading with flags 0 copies
                    // the existing frames through the remapper, which only renames types.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    Files.write(file, writer.toByteArray());
                }
            }
        }
    }
}
