/*
 * Runs at launch. It sets the shared EasyHttp client's base URL and token from FactoryUtil, then
 * asks the server for the start screen's factory name and image. When that request ends, with
 * success or error, it waits 1.5 seconds and moves on. On a first run it shows the three welcome
 * pages in the ViewPager and stays open. On later runs it opens MainActivity if a token is stored,
 * otherwise LoginActivity, and then finishes.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.TabAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.StartBean;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

/**
 * Launcher: points the HTTP client at the saved server, shows the factory's start image and name,
 * then goes on to the welcome pages on a first run, else to MainActivity or LoginActivity.
 */
public class StartActivity extends BaseActivity {

    private ImageView logo;
    private TextView name;
    private ViewPager viewPager;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        logo = findViewById(R.id.logo);
        name = findViewById(R.id.name);
        viewPager = findViewById(R.id.viewPager);

        // The base URL and header are set before this screen sends its first request.
        EasyHttp.getInstance().setBaseUrl(FactoryUtil.getUserUrl(this));
        String token = FactoryUtil.getToken(this);
        // Without a stored token no Authorization header is added, so the logo request goes out
        // without one.
        if (token != null) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", token);
            EasyHttp.getInstance().addCommonHeaders(headers);
        }
        HttpManager.get(PrimaryUrl.START_LOGO_URL).execute(new SimpleCallBack<StartBean>() {
            @Override
            public void onError(ApiException e) {
                // A failed request still moves on, so launch never stops on the start image.
                goOn();
            }

            @Override
            public void onSuccess(StartBean startBean) {
                if (startBean != null) {
                    name.setText(startBean.getFactoryName());
                    if (startBean.getImgBase64() != null) {
                        // The image arrives as base64 text, is decoded to bytes, and those bytes
                        // are decoded as a bitmap.
                        byte[] bytes = Base64.decode(startBean.getImgBase64(), Base64.DEFAULT);
                        logo.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    }
                }
                goOn();
            }
        });
    }

    private void goOn() {
        handler.postDelayed(() -> {
            // The delayed step is skipped if the screen is already finishing, for example when the
            // user backs out during the 1.5 second wait.
            if (isFinishing()) {
                return;
            }
            SharedPreferences preferences = getSharedPreferences("start", MODE_PRIVATE);
            if (preferences.getBoolean("firstRun", true)) {
                // The flag is cleared as soon as the pages are chosen, so they appear only while
                // this preference file still lacks it.
                preferences.edit().putBoolean("firstRun", false).apply();
                viewPager.setAdapter(new TabAdapter(new int[]{R.mipmap.welcome1, R.mipmap.welcome2, R.mipmap.welcome3}, this));
                viewPager.setVisibility(View.VISIBLE);
            } else {
                // Login is judged only by whether a token is stored, read again at this point.
                boolean loggedIn = FactoryUtil.getToken(this) != null;
                startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginActivity.class));
                finish();
            }
        }, 1500);
    }
}
