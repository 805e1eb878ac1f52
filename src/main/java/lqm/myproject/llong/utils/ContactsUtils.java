/*
 * Adds the door-phone numbers saved under "phone_list" to one named contact in the device address
 * book. getWrieteConstacts() checks the write permission and parses the numbers. It then finds the
 * contact by display name and either reads the numbers it already has or creates it. Finally it
 * inserts only the numbers not already stored with identical text, each as a work phone.
 */
package lqm.myproject.llong.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.garlario.android.library.commonutils.SPUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lqm.myproject.R;

/**
 * 把门禁（门口机）来电号码写入通讯录，来电时能显示为门禁而不被当成陌生号码拦截。
 * 号码来自登录时保存的 SharedPreferences 键 "phone_list"（逗号等分隔），全部挂在同一个联系人下。
 */
public class ContactsUtils {

    /**
     * Created lazily; getInstance() is synchronized so that two threads cannot each create one.
     */
    private static ContactsUtils instance;

    public static synchronized ContactsUtils getInstance() {
        if (instance == null) {
            instance = new ContactsUtils();
        }
        return instance;
    }

    private ContactsUtils() {
    }

    /**
     * 写入门禁联系人：已有该联系人时只补上还没有的号码。没有通讯录写权限或没有号码时什么也不做。
     */
    public void getWrieteConstacts(Context context, Activity activity) {
        // Without the permission it returns quietly; asking for it is left to the caller.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<String> numbers = parseNumbers(SPUtils.getSharedStringData(context, "phone_list"));
        if (numbers.isEmpty()) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = context.getString(R.string.misc_door_contact_name);

        // The lookup is by display name only, so any contact that already has exactly this name
        // gets the numbers.
        long rawContactId = findRawContactId(resolver, name);
        Set<String> existing = new HashSet<>();
        // A value above 0 means a contact was found; findRawContactId() gives -1 when nothing
        // matches or the query returns no cursor.
        if (rawContactId > 0) {
            existing.addAll(findNumbers(resolver, rawContactId));
        } else {
            rawContactId = insertContact(resolver, name);
            // A failed insert leaves no contact to attach the numbers to.
            if (rawContactId <= 0) {
                return;
            }
        }
        for (String number : numbers) {
            if (existing.contains(number)) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            existing.add(number);
        }
    }

    /**
     * 拆分号码串，去掉空白与重复
     */
    private List<String> parseNumbers(String phoneList) {
        List<String> numbers = new ArrayList<>();
        if (TextUtils.isEmpty(phoneList)) {
            return numbers;
        }
        // Splits on runs of commas, semicolons (ASCII or full-width), vertical bars and
        // whitespace; e.g. "111, 222;;111 333" gives 111, 222, 333 in that order, with the second
        // 111 dropped.
        for (String part : phoneList.split("[,;，；|\\s]+")) {
            String number = part.trim();
            if (number.length() > 0 && !numbers.contains(number)) {
                numbers.add(number);
            }
        }
        return numbers;
    }

    /**
     * Returns the raw contact id of the first name row whose display name equals name, or -1.
     */
    private long findRawContactId(ContentResolver resolver, String name) {
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.RAW_CONTACT_ID},
                ContactsContract.Data.MIMETYPE + "=? AND "
                        + ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME + "=?",
                new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name},
                null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Collects every phone-number row of that raw contact; the list is empty when the query
     * returns no cursor.
     */
    private List<String> findNumbers(ContentResolver resolver, long rawContactId) {
        List<String> numbers = new ArrayList<>();
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[]{String.valueOf(rawContactId), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE},
                null);
        if (cursor == null) {
            return numbers;
        }
        try {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return numbers;
    }

    /**
     * 新建本地联系人（不挂账户）并写入姓名，返回 raw contact id，失败为 -1
     */
    private long insertContact(ContentResolver resolver, String name) {
        // The raw contact row is created empty, and the name goes in afterwards as a separate data
        // row.
        Uri rawContactUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
        if (rawContactUri == null) {
            return -1;
        }
        long rawContactId = ContentUris.parseId(rawContactUri);
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        // The result of the name insert is not checked; the id is returned either way.
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        return rawContactId;
    }
}
