/*
 * Routes a tapped linkman by its link_man_ac_type. Type "0" opens TransferToAccountConfirmAct
 * under request code 14, and type "1" opens TransferToBankCardConfirmAct under code 9. Before
 * either opens, the account map is put into the application string cache under that type's own
 * key. Any other type, or a position with no linkman, does nothing.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;
import android.widget.AdapterView;

import com.ralrinia.mobilepay.adapter.LinkmanAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.entity.AccountEntity;

import java.util.Map;

/**
 * 列表项点击：按账户类型进入对应的确认页面
 */
final class WaySelectItemClickListener implements AdapterView.OnItemClickListener {
    final TransferWaySelectActivity owner;

    WaySelectItemClickListener(final TransferWaySelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinkmanAdapter adapter = owner.adapter;
        AccountEntity account =adapter.getLinkman(position);
        if (account != null) {
            Map<String, String> accountMap = TransferWaySelectActivity.buildAccountMap(account);
            String acType = accountMap.get("link_man_ac_type");
            if ("0".equals(acType)) {

                // The account map travels through this cache key rather than through the extras
                // bundle.
                AndroidApplication.getInstance().getStringCache().put("MAP_TRANSFER_TO_ACCOUNT", accountMap);
                owner.openActivityForResultWithExtra(TransferToAccountConfirmAct.class, null, owner.extras, 14);

            } else if ("1".equals(acType)) {
                AndroidApplication.getInstance().getStringCache().put("MAP_TRANSFER_TO_BANKNO", accountMap);
                owner.openActivityForResultWithExtra(TransferToBankCardConfirmAct.class, null, owner.extras, 9);

            }

        }
    }
}
