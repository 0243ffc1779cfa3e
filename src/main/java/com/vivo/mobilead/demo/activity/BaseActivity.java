/*
 * A template for the ad demo screens. onCreate runs a fixed sequence of settings init, layout
 * inflation, view binding and ad-parameter setup, and one shared click handler routes the two
 * standard buttons to overridable hooks.
 */
package com.vivo.mobilead.demo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.vivo.mobilead.demo.R;
import com.vivo.mobilead.demo.util.SettingSp;

/**
 * Base of the ad demo screens: sets the layout, binds the views, then builds the ad params.
 * btn_load and btn_show call loadAd and showAd, which do nothing unless a screen overrides them.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before the subclass hooks below, because SettingSp.getStringValue reads
        // its preferences without a null check.
        SettingSp.getInstance().init(this);
        setContentView(getLayoutRes());
        initView();
        initAdParams();
    }

    protected abstract int getLayoutRes();

    protected void initView() {
        // Every subclass layout needs both ids, since a missing one makes findViewById return null
        // and this call throw.
        findViewById(R.id.btn_load).setOnClickListener(this);
        findViewById(R.id.btn_show).setOnClickListener(this);
    }

    protected abstract void initAdParams();

    protected void loadAd() {
    }

    protected void showAd() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_load) {
            loadAd();
        } else if (v.getId() == R.id.btn_show) {
            showAd();
        }
    }

    protected void showTip(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }
}
