/*
 * Turns the reply to the pending-order query into list rows. A null reply is shown as a network
 * error, and a reply code other than "000000" shows the server's RSP_MSG. Otherwise, each record
 * in REC whose ORDSTS is BB or BA becomes a row map in the adapter and a token in the activity's
 * orders list. Any reply hides the loading dialog if it is showing.
 */
package com.ralrinia.mobilepay.activity.history;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.entity.TokenEntity;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ListPendOrdersQueryCallback implements ResponseCallback {
    final ListPendOrdersQueryActivity activity;
    private Map<String, String> orderDetail;

    ListPendOrdersQueryCallback(ListPendOrdersQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        if (null != data) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            // Kept on the activity as the last response.
            activity.params = (Map<String, Object>) data;
            if (!"000000".equals(activity.params.get("RSP_CD"))) {
                String error = activity.params.get("RSP_MSG").toString();
                activity.showToast(error);
            } else {
                String returnCount = (String) activity.params.get("RECNUM");
                // A count that is "0", missing or empty shows the empty image and hides the list,
                // and REC is not read in that case.
                if ("0".equals(returnCount) || returnCount==null||"".equals(returnCount)) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                } else {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) activity.params.get("REC");
                    int listSize = list.size();
                    for (int i = 0; i < listSize; i++) {
                        Map<String, Object> orderDetailFromNet = list.get(i);
                        // All ten fields are read with toString before the status filter, so every
                        // record, kept or not, must carry each key with a non-null value.
                        String TXNAMT = orderDetailFromNet.get("TXNAMT").toString();
                        String ORDSTS = orderDetailFromNet.get("ORDSTS").toString();
                        String ORDNO = orderDetailFromNet.get("ORDNO").toString();
                        String CREDT = orderDetailFromNet.get("CREDT").toString();
                        String PRDCNM = orderDetailFromNet.get("PRDCNM").toString();
                        String MERORDNO = orderDetailFromNet.get("MERORDNO").toString();
                        String MERC_ID = orderDetailFromNet.get("MERC_ID").toString();
                        String MERNM = orderDetailFromNet.get("MERNM").toString();
                        String EXP_TM = orderDetailFromNet.get("EXP_TM").toString();
                        String CRETM = orderDetailFromNet.get("CRETM").toString();
                        if ("BB".equals(ORDSTS) || "BA".equals(ORDSTS)) {
                            // A fresh map is made for each kept record because the adapter holds
                            // each one. Two keys are renamed on the way: ORDSTS becomes ORDSTSCF
                            // and EXP_TM becomes EXPTM.
                            orderDetail = new HashMap<String, String>();
                            TokenEntity tokenEntity = new TokenEntity();
                            tokenEntity.token = MERORDNO;
                            orderDetail.put("TXNAMT", TXNAMT);
                            orderDetail.put("ORDSTSCF", ORDSTS);
                            orderDetail.put("PRDCNM", PRDCNM);
                            orderDetail.put("ORDNO", ORDNO);
                            orderDetail.put("CREDT", CREDT);
                            orderDetail.put("CRETM", CRETM);
                            orderDetail.put("MERORDNO", MERORDNO);
                            orderDetail.put("MERNM", MERNM);
                            orderDetail.put("EXPTM", EXP_TM);
                            orderDetail.put("MERC_ID", MERC_ID);
                            // Added in the same step as the row, so orders and adapter positions
                            // stay aligned for the delete click listener.
                            activity.orders.add(tokenEntity);
                            activity.adapter.add(orderDetail);
                        }
                    }

                }

            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
