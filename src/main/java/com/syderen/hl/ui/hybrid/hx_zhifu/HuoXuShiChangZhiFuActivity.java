/*
 * Opens the livestock-market payment page: the HXDD order string is sent to the server, and the
 * page URL it returns is loaded into the inherited WebView.
 */
package com.syderen.hl.ui.hybrid.hx_zhifu;

import com.syderen.hl.ui.bs.BSWebActivity;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

/**
 * 活畜市场支付: 扫到 "HXDD,订单" 二维码后打开(extra HXDD), 向服务端取该订单的支付页面并显示
 */
public class HuoXuShiChangZhiFuActivity extends BSWebActivity {

    @Override
    protected void initDatas() {
        mTvTitle.setText("活畜市场支付");
        excuteHXPay(getIntent().getStringExtra("HXDD"));
    }

    /**
     * The order string is sent as "hxdd", and loadPage skips an empty answer.
     */
    private void excuteHXPay(String hxdd) {
        HttpUtils.Load()
                .setUrl("nxmOrder/HXPay")
                .setNetData("hxdd", hxdd)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String url) {
                        loadPage(url);
                    }
                })
                .LoadNetData(mContext);
    }
}
