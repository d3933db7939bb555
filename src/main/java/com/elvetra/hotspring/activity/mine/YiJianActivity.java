/*
 * Feedback screen. The submit button trims the typed text and refuses it with a toast when it is
 * empty; otherwise it posts the text through apiServer.toSuggest. A reply with the success code
 * toasts and closes the screen.
 */
package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;

import java.util.HashMap;

/**
 * 备注: 意见反馈. Sends the text as "content" with toSuggest; an empty text is refused.
 */
public class YiJianActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_jian);
        setToolBar("意见反馈", "");
        EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.bt_submit).setOnClickListener(v -> {
            // Trimming makes text of only spaces count as empty, so it is refused the same as no
            // text.
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("content", content);
            // BaseObserver, given this screen as its view, shows the loading dialog during the
            // request. A reply whose code is not the success code goes to onErrorCode instead of
            // onSuccess.
            addDisposable(apiServer.toSuggest(map), new BaseObserver<BaseModel<String>>(this) {
                @Override
                public void onSuccess(BaseModel<String> model) {
                    ToastUtils.showShort("提交成功");
                    // finish runs only on the success code, so after any failure the typed text
                    // stays for another try.
                    finish();
                }

                // A transport failure arrives here after BaseObserver has already hidden the
                // loading dialog; the screen stays open.
                @Override
                public void onError(String msg) {

                }
            });
        });
    }
}
