/*
 * Handles the bound-card query sent when the wallet's recharge entry is tapped. It hides the
 * fragment's progress dialog and checks the response header code. It then chooses the next screen
 * from the DATA_SOURCE card list. With no cards it opens the no-card recharge screen. Otherwise
 * the first card's details go into the application's global params under MAP_RECHARGE and the
 * has-card recharge screen opens. A null body is treated as a network failure. Every screen opens
 * through the fragment with its shared bundle.
 */
package com.ralrinia.mobilepay.fragment;

import com.ralrinia.mobilepay.activity.cards.AddCardActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeHasCardActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeNoCardActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithDrawHasCardActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class CardQueryCallback2
  implements ResponseCallback
{
  /**
   * The only constructor sets this to 0, which selects the recharge destinations below; other
   * values route to the add-card and withdraw screens.
   */
  private final int mode;

  CardQueryCallback2(WalletFragment wallet)
  {
    this.wallet = wallet;
    this.mode = 0;
  }

  @Override
  public final void onResponse(Object body)
  {
    if (body != null) {
      if (wallet.progressDialog.isShowing()) {
        wallet.progressDialog.hide();
      }
      JSONObject response = (JSONObject)body;
      JSONObject responseHeader = (JSONObject)response.opt("responseHeader");

      JSONObject resBody = (JSONObject)response.opt("body");
      // Any code other than "000000" is a failure: the header's RSP_MSG is shown as a toast and no
      // screen opens.
      if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
        wallet.showToast(responseHeader.opt("RSP_MSG").toString());
        if (wallet.progressDialog.isShowing())
          wallet.progressDialog.hide();
      }
      else {
        JSONArray jsonArr = resBody.optJSONArray("DATA_SOURCE");

        if (wallet.progressDialog.isShowing()) {
          wallet.progressDialog.hide();
        }
        // A missing list and an empty list both count as having no bound card.
        if (jsonArr == null || jsonArr.length() == 0) {
          if (mode == 0)
            wallet.openActivityWithBundleForResult(RechargeNoCardActivity.class, wallet.bundle,
              100
);
          else {
            wallet.bundle.putString("COMES", "withDraw");
            wallet.openActivityWithBundleForResult(AddCardActivity.class, wallet.bundle, 23);
          }

        }
        else if (mode == 0) {
          // Only the first card in the list is used, and its CARD_NO is decrypted from hex by
          // DesUtil before it is stored.
          JSONObject curJsonObject = jsonArr.optJSONObject(0);
          String protocolNo = curJsonObject.optString("PROTOCOL_NO");// 协议号
          String bankNo = curJsonObject.optString("BANK_NO");// 银行编号
          String card_type = curJsonObject.optString("CARD_TYPE");// 银行卡类型
          String card_no = DesUtil.decryptFromHex(curJsonObject.optString("CARD_NO"));// 银行卡号
          String bank_name = curJsonObject.optString("BANK_NAME");// 银行名称
          String bnk_phone = curJsonObject.optString("BNK_PHONE");// 银行_卡银行预留手机号

          Map<String, String> rechargeMap = new HashMap<String, String>();
          rechargeMap.put("PROTOCOL_NO", protocolNo);
          rechargeMap.put("BANK_NO", bankNo);
          rechargeMap.put("CARD_TYPE", card_type);
          rechargeMap.put("CARD_NO", card_no);
          rechargeMap.put("BANK_NAME", bank_name);
          rechargeMap.put("BNK_PHONE", bnk_phone);
          // The card map reaches the next screen through the application's global params, not
          // through the bundle passed to it.
          AndroidApplication.getInstance().getGlobalParams().put("MAP_RECHARGE", rechargeMap);

          wallet.openActivityWithBundleForResult(RechargeHasCardActivity.class, wallet.bundle,
            100
);
        } else {
          wallet.openActivityWithBundleForResult(WithDrawHasCardActivity.class, wallet.bundle,
            100
);
        }
      }
    } else {
      if (wallet.progressDialog.isShowing())
        wallet.progressDialog.hide();
      wallet.showNetworkError();
    }
  }

  final WalletFragment wallet;
}
