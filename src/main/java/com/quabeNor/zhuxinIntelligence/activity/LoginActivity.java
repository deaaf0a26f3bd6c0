/*
 * Checks that phone and password are filled in, then posts them as a JSON map to the login address
 * under a loading dialog. On a user with a token it stores the user through FactoryUtil, installs
 * the Authorization header, opens MainActivity and finishes; failures go to
 * FactoryUtil.throwException.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.User;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.dialog.BaseUrlDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Logs in with phone and password; on success the token is saved and sent with every later call,
 * the way a factory switch does it.
 */
public class LoginActivity extends BaseActivity {

    private EditText phone;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(v -> login());
        // BaseUrlDialog can be opened here before any login.
        findViewById(R.id.server).setOnClickListener(v -> new BaseUrlDialog(this, R.style.remind_dialog).show());
    }

    private void login() {
        // Only emptiness is checked; spaces count as input.
        if (phone.getText().length() == 0) {
            FactoryUtil.showToast(this, "请输入手机号");
            return;
        }
        if (password.getText().length() == 0) {
            FactoryUtil.showToast(this, "请输入密码");
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone.getText().toString());
        body.put("password", password.getText().toString());
        // The Gson converter turns the map into a JSON body with the keys phone and password.
        HttpManager.post(PrimaryUrl.LOGIN_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .upObject(body)
                .execute(new ProgressDialogCallBack<User>(iProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        FactoryUtil.throwException(LoginActivity.this, e);
                    }

                    @Override
                    public void onSuccess(User user) {
                        // A missing user or token ends quietly: nothing is saved and the screen
                        // stays open.
                        if (user == null || user.getAccessToken() == null) {
                            return;
                        }
                        FactoryUtil.saveUserMessage(LoginActivity.this, user.getAccessToken(), user);
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("Authorization", user.getAccessToken());
                        // Common headers go on every later EasyHttp request from this point on.
                        EasyHttp.getInstance().addCommonHeaders(headers);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing takes login off the back stack, so pressing back in
                        // MainActivity does not return here.
                        finish();
                    }
                });
    }

    /**
     * Field initialisers run at construction, so this is set before any tap even though it is
     * declared last.
     */
    private IProgressDialog iProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            LoadingDialog dialog = new LoadingDialog(LoginActivity.this, R.style.loading_dialog);
            dialog.setStr("请稍后...");
            dialog.setStrColor(ContextCompat.getColor(LoginActivity.this, R.color.color_999999));
            return dialog;
        }
    };
}
