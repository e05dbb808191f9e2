/*
 * Handles the finance product list response that the wallet fragment requests. On success it
 * copies each returned product's fields into the fragment's financeBundle. It then posts message
 * 1316 to walletHandler, and the message's arg1 tells showFinanceInfo whether to show the product
 * card. A failure code or a null body hides the progress dialog. MCA10017 or a null body also
 * hides the finance card view.
 */
package com.ralrinia.mobilepay.fragment;

import android.os.Message;
import android.view.View;

import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class FinanceListCallback
  implements ResponseCallback
{
  /**
   * The product type sent in the request; it is compared with "02" when the result message is
   * built.
   */
  private final String type;

  FinanceListCallback(WalletFragment wallet, String type)
  {
    this.wallet = wallet;
    this.type = type;
  }

  @Override
  public final void onResponse(Object body)
  {
    if (body != null)
    {
      wallet.progressDialog.hide();
      JSONObject response = (JSONObject)body;

      JSONObject responseHeader = (JSONObject)response.opt("responseHeader");
      JSONObject resBody = (JSONObject)response.opt("body");
      // Beyond hiding the dialog, only MCA10017 changes the screen by hiding the finance card;
      // other failure codes show no message.
      if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
        wallet.progressDialog.hide();
        if ("MCA10017".equals(responseHeader.optString("RSP_CD")))
          wallet.wisdomFinanceView.setVisibility(View.GONE);
      }
      else
      {
        JSONArray jsonArr = resBody.optJSONArray("RESULT_LIST");
        int len = jsonArr.length();
        // An empty list posts nothing, so the finance card keeps whatever state it had.
        if (len > 0)
        {
          // Each product overwrites the same financeBundle keys, so the last item wins; the
          // request asks for a page size of 1, so normally one item arrives.
          for (int i = 0; i < len; i++) {
        	JSONObject curJsonObject = jsonArr.optJSONObject(i); 
        	String productState = curJsonObject.optString("PRODUCT_STATE");//产品状态
    		String type = curJsonObject.optString("FINANCE_TYPE");//理财类型
    		String title = curJsonObject.optString("FUND_PRO_NM");//产品名称
    		String imageUri = curJsonObject.optString("");
    		String incomeRate = curJsonObject.optString("WEEK_RATE");//收益率
    		String investAmount1 = curJsonObject.optString("MIN_ACCOUNT");//购买金额
    		String investDeadline = curJsonObject.optString("INVEST_DEADLINE");//封闭期
    		String earnMoney = curJsonObject.optString("BALANCE_ACCOUNT");//剩余额度
    		String investAmount = curJsonObject.optString("INVEST_SUP_TYPE");//投资上限额度
    		String details = curJsonObject.optString("PRODUCT_EXPLAIN");//产品说明
    		String currentType = curJsonObject.optString("REMARK");//备注
    		String type2 = curJsonObject.optString("PRODUCT_TYPE");
    		String earnMoney2 = curJsonObject.optString("EARN_MONEY");
    		String id = curJsonObject.optString("FUND_PRO_ID");//产品id
  			wallet.financeBundle.putString("FINANCE_TYPE", type);
  			    wallet.financeBundle.putString("FINANCE_TITLE", title);
  			    wallet.financeBundle.putString("FINANCE_INVEST_AMOUNT", investAmount1);//购买金额
  				wallet.financeBundle.putString("INVEST_DEADLINE", investDeadline);
  				wallet.financeBundle.putString("BALANCE_ACCOUNT", earnMoney);
  				wallet.financeBundle.putString("FINANCE_INCOME_RATE",incomeRate);
  				wallet.financeBundle.putString("INVEST_SUP_TYPE",investAmount);
  				wallet.financeBundle.putString("PRODUCT_EXPLAIN",details);//产品说明
  				wallet.financeBundle.putString("EARN_MONEY",earnMoney2);
  				wallet.financeBundle.putString("PRODUCT_ID",id);//产品id
  				// The product state is stored under two keys, FINANCE_OPER_TYPE and PRODUCT_STATE.
  				wallet.financeBundle.putString("FINANCE_OPER_TYPE", productState);
  				wallet.financeBundle.putString("PRODUCT_STATE", productState);
  				wallet.financeBundle.putString("PRODUCT_TYPE", type2);
  				wallet.financeBundle.putString("REMARK", currentType);
          }
          
          Message msg = wallet.walletHandler.obtainMessage();
          msg.what = 1316;
          // This type is the constructor field, because the loop's local of the same name is out
          // of scope here. "02" gives arg1 1, the only value showFinanceInfo displays; any other
          // type gives 2.
          if (type.equals("02"))
            msg.arg1 = 1;
          else
            msg.arg1 = 2;
          wallet.walletHandler.sendMessage(msg);
          return;
        }
      }
    } else {
      if (wallet.progressDialog.isShowing()) {
        wallet.progressDialog.hide();
      }
      wallet.showNetworkError();
      wallet.wisdomFinanceView.setVisibility(View.GONE);
    }
  }

  final WalletFragment wallet;
}
