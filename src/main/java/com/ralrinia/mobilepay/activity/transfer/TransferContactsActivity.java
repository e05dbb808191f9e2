/*
 * Lists the device's phone contacts with a letter index and a search box. onCreate reads every
 * phone row from the contacts provider and strips each number. It turns each name into pinyin and
 * a section letter, registers that letter with the static SideBar, sorts the entries with
 * MessageComparator and hands them to AddressListAdapter. Typing filters through filterContacts,
 * side-bar touches go to SectionScrollListener, and tapping a row records its name and number.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.AddressListAdapter;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.entity.ResultEntity;
import com.ralrinia.mobilepay.util.MessageComparator;
import com.ralrinia.mobilepay.util.NameHelper;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.SideBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TransferContactsActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, OnFocusChangeListener {

	/**
	 * These three are copied from the USRID, USRNO and RELFLG extras, and stay null when there are
	 * no extras.
	 */
	private String usrId;
	private String usrNo;
	private String relFlag;

	private NameHelper pinyin;
	ListView contactsList;
	AddressListAdapter contactsAdapter;
	Context activityContext = null;
	TextView searchText;
	private EditText searchInput;
	/**
	 * -1 means nothing has been chosen yet, so the first tap on any row is recorded.
	 */
	private int selectedPosition = -1;
	private String selectedPhone = null;
	private String selectedName = null;
	/**
	 * The full, unfiltered list built in onCreate. filterContacts searches it and, for an empty
	 * keyword, hands this same list to the adapter.
	 */
	List<ResultEntity> contacts = new ArrayList<ResultEntity>();
	MessageComparator comparator;
	private SideBar sideBar;

	/**
	 * 按输入内容筛选联系人：1 按拼音匹配，2 按号码匹配
	 */
	static void filterContacts(TransferContactsActivity activity, String keyword) {
		// An empty keyword shows the full list. Otherwise StringUtils.getFirstCharType picks the
		// match: 1 compares the pinyin prefix in detail, 2 the phone prefix in message.
		List<ResultEntity> result = new ArrayList<ResultEntity>();
		if (!TextUtils.isEmpty(keyword)) {
			result.clear();
			for (ResultEntity entity : activity.contacts) {
				// The type depends only on the keyword, so every contact takes the same branch.
				switch (StringUtils.getFirstCharType(keyword)) {
				case 1:
					if (entity.detail.startsWith(keyword)) {
						result.add(entity);
					}
					continue;
				case 2:
					if (entity.message.startsWith(keyword)) {
						result.add(entity);
					}
					continue;
				default:
					// A keyword of any other type ends the method here, and the adapter keeps the
					// list it already shows.
					return;
				}
			}
		} else {
			// This is the same list object, so the sort below reorders contacts itself.
			result = activity.contacts;
		}
		Collections.sort(result, activity.comparator);
		activity.contactsAdapter.setContacts(result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Result code 12 from a screen started here is passed back unchanged and this screen
		// closes, so the code travels on down the stack.
		if (resultCode == 12) {
			setResult(12, data);
			finish();
		}
	}

	/**
	 * The cursor reads below rely on this column order: 0 is the name, 1 the number, 2 the photo
	 * id and 3 the contact id.
	 */
	private static final String[] projection = { Phone.DISPLAY_NAME,
			Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_main:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_contacts_link_people);
		ActivityStack.activities.add(this);

		ImageView backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ActivityFinishClickListener(this));

		TextView titleView = (TextView) findViewById(R.id.header_title_content);
		titleView.setText(R.string.tv_phone_contact);

		this.activityContext = this;
		if (this.extras != null) {
			this.usrId = this.extras.getString("USRID");
			this.usrNo = this.extras.getString("USRNO");
			this.relFlag = this.extras.getString("RELFLG");
		}

		pinyin = NameHelper.getInstance();
		comparator = new MessageComparator();
		this.contactsList = ((ListView) findViewById(R.id.lv_contacts));
		this.searchInput = ((EditText) findViewById(R.id.search));
		this.searchText = ((TextView) findViewById(R.id.search_text));
		this.contactsAdapter = new AddressListAdapter(this.activityContext);

		ContentResolver resolver = this.activityContext.getContentResolver();
		// Queries every phone data row with no selection, so a contact with several numbers gives
		// several entries.
		Cursor localCursor = resolver.query(Phone.CONTENT_URI, projection,
				null, null, null);
		if (localCursor != null) {
			// 遍历通讯录
			while (localCursor.moveToNext()) {

				String rawNumber = localCursor.getString(1);
				// Rows with an empty or null number are skipped before anything else is read.
				if (TextUtils.isEmpty(rawNumber))
					continue;
				String contactName = localCursor.getString(0);
				Long contactid = localCursor.getLong(3);
				Long photoid = localCursor.getLong(2);

				// photoId 大于0 表示有联系人有头像 如果没有设置为默认头像即可
				if (photoid > 0) {
					Uri uri = ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI, contactid);
					InputStream input = ContactsContract.Contacts
							.openContactPhotoInputStream(resolver, uri);
					try {
						BitmapFactory.decodeStream(input);
					} finally {
						if (input != null) {
							try {
								input.close();
							} catch (IOException e) {
								// ignored
							}
						}
					}
				} else {
					BitmapFactory.decodeResource(getResources(),
							R.drawable.hz_transfer_icon);
				}

				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("contactName", contactName);

				// Spaces and every "+86" are removed; for example "+86 139 1234 5678" becomes
				// "13912345678".
				String phoneNumber = rawNumber.replace(" ", "");
				if (phoneNumber.contains("+86"))
				{
					phoneNumber = phoneNumber.replace("+86", "");
				}
				map.put("phoneNumber", phoneNumber);

				// title holds the name, message the cleaned number and detail the full pinyin.
				// filterContacts matches on message and detail, and onItemClick reads title and
				// message.
				ResultEntity entity = new ResultEntity();
				entity.title = contactName;
				entity.message = phoneNumber;
				String name = pinyin.getPinyin(contactName);
				// The first pinyin letter, upper-cased, becomes the section code when it is A–Z,
				// otherwise "#". For example, pinyin "zhangsan" gives "Z".
				String header = name.substring(0, 1).toUpperCase();
				entity.detail = name;
				if (header.matches("[A-Z]")) {
					entity.code = header.toUpperCase();
					SideBar.initStringB(header.toUpperCase());
				} else {
					entity.code = "#";
					SideBar.initStringB("#");
				}

				contacts.add(entity);
			}
			localCursor.close();
		}

		// Once every letter has been registered, the side bar's static letter list is put in
		// order.
		SideBar.SortStringB();
		sideBar = (SideBar) findViewById(R.id.sb_Index);

		// The list is sorted before it reaches the adapter, so the rows follow MessageComparator's
		// order.
		Collections.sort(contacts, comparator);

		this.contactsAdapter.updateContacts(this.contacts);
		this.contactsList.setAdapter(this.contactsAdapter);
		this.contactsList.setItemsCanFocus(true);

		this.contactsList.setOnFocusChangeListener(this);
		this.contactsList.setOnItemClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(new SectionScrollListener(
				this));
		searchInput.addTextChangedListener(new ContactSearchWatcher(this));
	}

	// 销毁Activity
	@Override
	protected void onDestroy() {
		loadingDialog.hide();
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// postAtFrontOfQueue runs ScrollToTopRunnable ahead of other queued messages, and only
		// when the list gains focus.
		Handler handler = new Handler();
		if (hasFocus) {
			handler.postAtFrontOfQueue(new ScrollToTopRunnable(this));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View listdView, int position,
			long id) {
		// Tapping the same position again changes nothing. A new position reads the name and phone
		// from the adapter's current list, which may be filtered.
		if (this.selectedPosition != position) {
			this.selectedPosition = position;

			ResultEntity contact = (ResultEntity) contactsAdapter.getContact(position);
			this.selectedName = contact.title;
			this.selectedPhone = contact.message;
		}
	}
}
