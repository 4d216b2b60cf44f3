/*
 * Screen for sending user feedback: a contact field, a title and a message limited to 500
 * characters. On creation it attaches a FeedbackTextWatcher to the message box, starts the counter
 * label at 0/500 in grey and fills the contact box from the stored user record. The finish menu
 * action checks the message, shows a progress dialog and hands contact, title and message to
 * CantingApi.sendFeedback with a FeedbackCallback bound to this activity.
 */
package com.sankuai.meituan.canting.user;

import android.graphics.Color;
import android.os.Bundle;
import com.sankuai.meituan.canting.db.dao.UserDao;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.model.PoiSummary;

public class FeedbackActivity extends BaseActivity {

    TextView              countText;
    private EditText      contactEdit;
    private EditText      titleEdit;
    private EditText      messageEdit;

    /**
     * Upper bound on the message length, counted in Java chars; the counter text 0/500 written in
     * onCreate uses the same figure as a literal.
     */
    private static final int MAX_MESSAGE_LENGTH = 500;

    @Override
    protected final void configureActionBar(ActionBar actionBar) {
        actionBar.setTitle(R.string.title_feedback);
        showHomeUp = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_feedback);

        contactEdit = (EditText) findViewById(R.id.contact_edt);
        titleEdit = (EditText) findViewById(R.id.title_edt);
        messageEdit = (EditText) findViewById(R.id.message_edt);

        countText = (TextView) findViewById(R.id.text_count);
        countText.setText("0/500");
        countText.setTextColor(Color.GRAY);

        messageEdit.addTextChangedListener(new FeedbackTextWatcher(this));

        // The user record is optional: with no record, or an empty info field, the contact box
        // stays blank; otherwise the cursor is placed after the filled-in text.
        PoiSummary attr = UserDao.getInstance(this).queryUser();
        if (attr != null) {
            String contact = attr.info;
            if (!TextUtils.isEmpty(contact)) {
                contactEdit.setText(contact);
                contactEdit.setSelection(contact.length());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the menu to just the items of menu_feedback if this is called
        // again.
        menu.clear();
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The superclass handler runs for every item before this switch, including menu_finish.
        super.onMenuItemSelected(featureId, item);
        switch (item.getItemId()) {
        case R.id.menu_finish:
            String message = messageEdit.getText().toString();
            // Validation order is empty message first, then length; e.g. a 501-character message
            // gets the limit toast and nothing is sent, while contact and title may be empty.
            if (TextUtils.isEmpty(message)) {
                showLongToast("请输入反馈信息哦~");
            } else if (message.length() > MAX_MESSAGE_LENGTH) {
                showLongToast("字数请不要超过" + MAX_MESSAGE_LENGTH + "字");
            } else {
                String contact = contactEdit.getText().toString();
                String title = titleEdit.getText().toString();
                FeedbackCallback callback = new FeedbackCallback(this);
                showProgressDialog("发送中");
                try {
                    // Any exception thrown while starting the request is only logged, with no
                    // toast.
                    CantingApi.sendFeedback(contact, title, message, callback);
                } catch (Exception e) {
                    Log.e("error", e.getLocalizedMessage(), e);
                }
            }
            return true;
        default:
            // Items other than menu_finish go to onOptionsItemSelected and return its result.
            return super.onOptionsItemSelected(item);
        }

    }

    private void initFields() {
        countText.setText("0/500");
        countText.setTextColor(Color.GRAY);

        messageEdit.addTextChangedListener(new FeedbackTextWatcher(this));

        PoiSummary attr = UserDao.getInstance(this).queryUser();
        if (attr != null) {
            String contact = attr.info;
            if (!TextUtils.isEmpty(contact)) {
                contactEdit.setText(contact);
                contactEdit.setSelection(contact.length());
            }
        }
    }

    private void sendFeedback() {
        String message = messageEdit.getText().toString();
        if (TextUtils.isEmpty(message)) {
            showLongToast("请输入反馈信息哦~");
        } else if (message.length() > MAX_MESSAGE_LENGTH) {
            showLongToast("字数请不要超过" + MAX_MESSAGE_LENGTH + "字");
        } else {
            String contact = contactEdit.getText().toString();
            String title = titleEdit.getText().toString();
            FeedbackCallback callback = new FeedbackCallback(this);
            showProgressDialog("发送中");
            try {
                CantingApi.sendFeedback(contact, title, message, callback);
            } catch (Exception e) {
                Log.e("error", e.getLocalizedMessage(), e);
            }
        }
    }
}
