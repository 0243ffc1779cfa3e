/*
 * A modal dialog that shows the price and price level of one bidding ad and reads a competing
 * integer bid from a text field. When confirmed, it closes itself and tells the ad the outcome
 * through the IBiddingAd callbacks.
 */
package com.vivo.mobilead.demo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vivo.mobilead.demo.R;

/**
 * Bidding between a loaded ad and a competing price typed in the dialog. On confirm, an ad price
 * above the competing price wins and the competing price is reported as the second price; otherwise
 * the ad loses with LOSS_CODE_LOW_PRICE and the competing price as the winning one.
 */
public class BiddingAdExchangeDialog extends Dialog {

    /**
     * 竞败原因: 出价低于竞争对手
     */
    public static final int LOSS_CODE_LOW_PRICE = 1;

    /**
     * This must be set through setBiddingAd before the dialog is first shown, because onCreate and
     * the confirm handler read it without a null check.
     */
    private IBiddingAd biddingAd;

    public BiddingAdExchangeDialog(Context context) {
        super(context);
    }

    public void setBiddingAd(IBiddingAd biddingAd) {
        this.biddingAd = biddingAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Bidding");
        setContentView(R.layout.dialog_bidding_ad_exchange);
        ((TextView) findViewById(R.id.tv_ad_price)).setText(
                "广告价格: " + biddingAd.getPrice() + " 价格等级: " + biddingAd.getPriceLevel());
        final EditText etCompetingPrice = findViewById(R.id.et_competing_price);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything trim and parseInt reject, such as "12.5" or letters, also stays 0, so
                // an ad with any positive price then wins with second price 0.
                int competingPrice = 0;
                try {
                    competingPrice = Integer.parseInt(etCompetingPrice.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // 未输入时按0计
                }
                dismiss();
                // Only a strictly greater price wins, so a tie loses. An ad price of 120 against
                // 100 reports a win with second price 100, while 120 against 120 reports a loss
                // with first price 120.
                if (biddingAd.getPrice() > competingPrice) {
                    biddingAd.sendWinNotification(competingPrice);
                } else {
                    biddingAd.sendLossNotification(LOSS_CODE_LOW_PRICE, competingPrice);
                }
            }
        });
    }

    public interface IBiddingAd {
        void sendWinNotification(int secondPrice);

        void sendLossNotification(int code, int firstPrice);

        int getPrice();

        String getPriceLevel();
    }
}
