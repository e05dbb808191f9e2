/*
 * Shows the logged-in user's bank cards in a swipe-enabled list. loadCards sends a card-list
 * request in onCreate and on every resume, and CardListResponseCallback receives the reply.
 * updateListVisibility switches between the list and an empty placeholder based on the adapter's
 * count. deleteCard sends the card held in cardInfo for removal, and showCardMenu opens a
 * single-button dialog wired to BankCardsPasswordListener. Results from started activities either
 * pass result 12 back to this screen's caller, reload the list, or open AddCardActivity.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.BankCardAdapter2;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.SwipeListView;
import com.ralrinia.mobilepay.view.dialog.SingleButtonDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @ClassName: BankCardsActivity
 * @Description:卡列表
 */
public class BankCardsActivity extends BaseActivity {

    private TextView titleText;
    private ImageView titleRightButton;
    private View line1, line2;
    private ImageView noDataImage;// 没有卡
    private TextView noDataText;
    /**
     * Read from the cached login map in onCreate.
     */
    String authState;
    SwipeListView cardList;
    BankCardAdapter2 cardAdapter;
    /**
     * Must hold the PAY_PASSWORD, PROTOCOL_NO, BANK_NO, CARD_TYPE and CARD_NO keys before
     * deleteCard runs, since each is copied into the request.
     */
    Map<String, String> cardInfo;
    private DisplayMetrics displayMetrics;
    SingleButtonDialog moreMenu;
    private ImageView backButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 12 is handed straight back to this activity's own caller with the same data, and
        // this screen then closes.
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
        // 17 is the code AddCardDoneListener returns when comes is "Recharge"; the list is fetched
        // again so a newly added card appears.
        if (resultCode == 17) {
            loadCards();
        }
        // Result 172 opens AddCardActivity with request code 23. extras is never null here because
        // onCreate replaces a null bundle.
        if (resultCode == 172) {
            openActivityWithBundleForResult(AddCardActivity.class, extras, 23);
        }
    }

    /**
     * Requests cards of type "2" from TxnApp4080250. The common header is built with userId before
     * the body is wrapped, the same order every request in these files follows.
     */
    final void loadCards() {
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, this.userId);
        Map<String, String> body = new HashMap<>();
        body.put("CARD_TYPE", "2");
        JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080250, body);
        HttpClient.getInstance().request(request, new CardListResponseCallback(this));
    }

    // Sends the selected card in cardInfo to the server for removal
    final void deleteCard() {
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, this.userId);
        Map<String, String> body = new HashMap<>();
        // The request's BANK_CODE comes from the BANK_NO entry and CRDTYP from CARD_TYPE, so the
        // map keys and the request keys differ.
        body.put("PAY_PASSWORD", cardInfo.get("PAY_PASSWORD"));
        body.put("PROTOCOL_NO", cardInfo.get("PROTOCOL_NO"));
        body.put("BANK_CODE", cardInfo.get("BANK_NO"));
        body.put("CRDTYP", cardInfo.get("CARD_TYPE"));
        // The card number is sent DES-encrypted as hex, the same form that CardListCallback
        // decrypts with decryptFromHex.
        body.put("CARD_NO", DesUtil.encryptToHex(cardInfo.get("CARD_NO")));
        JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.DELETE_CARD, body);
        HttpClient.getInstance().request(request, new CardRemoveResponseCallback(this));
    }

    /**
     * The dialog is built once and reused. reset runs on every call, so it runs twice on the first
     * show and once on each later show.
     */
    final void showCardMenu() {
        if (moreMenu == null) {
            moreMenu = new SingleButtonDialog(this);
            moreMenu.reset();
            moreMenu.setClickListener(new BankCardsPasswordListener(this));
        }
        moreMenu.reset();
        moreMenu.show(getWindow().getDecorView());
    }

    /**
     * Call after the adapter's records change. With a count of 0, the list and both divider lines
     * are hidden and the no-data image and text are shown; otherwise the reverse.
     */
    public final void updateListVisibility() {
        if (cardAdapter.getCount() > 0) {
            cardList.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        } else {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            cardList.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        ActivityStack.activities.add(this);
        // Both values come from the MAP_USER_LOGINED entry of the string cache, which must already
        // hold a map. userId must be set before loadCards below because the request header uses
        // it.
        authState = (String) ((Map<?, ?>) AndroidApplication
                .getInstance().getStringCache().get("MAP_USER_LOGINED")).get("AUTH_STATE");
        userId = (String) ((Map<?, ?>) AndroidApplication
                .getInstance().getStringCache().get("MAP_USER_LOGINED")).get("LOGIN_NAME");
        context = this;
        cardList = (SwipeListView) findViewById(R.id.list_card1);
        titleRightButton = (ImageView) findViewById(R.id.iv_common_title_right);
        titleRightButton.setVisibility(View.VISIBLE);
        titleRightButton.setBackgroundResource(R.drawable.button_tjyhk_);
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(R.string.MY_BNK_CRD);
        line1 = (View) findViewById(R.id.activity_my_bank_card_line1);
        line2 = (View) findViewById(R.id.activity_my_bank_card_line2);
        noDataImage = (ImageView) findViewById(R.id.card_nodata);
        noDataText = (TextView) findViewById(R.id.tv_nodata);

        // A null launch bundle is replaced so the 172 branch of onActivityResult always has a
        // bundle to pass on.
        if (extras == null) {
            extras = new Bundle();
        }
        titleRightButton.setOnClickListener(new BankCardsAuthListener(this));
        // The adapter takes the swipe list's right-view width, so cardList must be looked up
        // before this line.
        cardAdapter = new BankCardAdapter2(context, "000", cardList.getRightViewWidth(), (byte) 0);
        cardAdapter.setHighlighted();
        cardList.setItemsCanFocus(true);
        cardList.setDeleteAble(true);
        cardAdapter.setListener(new CardItemSelectListener(this));
        // onResume also calls loadCards, so a fresh launch sends two card-list requests.
        loadCards();
        cardList.setOnItemClickListener(new BankCardsItemClickListener(this));
        backButton.setOnClickListener(new BankCardsCloseListener(this));

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the shared loading dialog when the activity is destroyed.
        loadingDialog.hide();
    }

    Handler handler = new BankCardsHandler(this);

    @Override
    protected void onResume() {
        super.onResume();
        loadCards();
    }
}
