/*
 * Wraps one SQLite database holding a single table of feedback types keyed by id. getInstance
 * builds one DBUtils on the application context, and its QuestionDao opens the database through
 * the helper on the first read or write. Rows are written with replace-on-conflict, so saving the
 * same id again overwrites the name, and reads return the rows in rowid order.
 */
package lqm.myproject.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.bean.accretion.Question;

/**
 * 本地数据库：缓存意见反馈的类型（Question），没网时反馈页也能显示。
 * 选中状态（check）只属于界面，不入库。
 */
public class DBUtils {

    private static final String DB_NAME = "feedback.db";
    private static final int DB_VERSION = 1;

    /**
     * Shared instance, created only inside the synchronized getInstance.
     */
    private static DBUtils instance;
    private final QuestionDao questionDao;

    public static synchronized DBUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton does not hold on to an Activity.
            instance = new DBUtils(context.getApplicationContext());
        }
        return instance;
    }

    private DBUtils(Context context) {
        questionDao = new QuestionDao(new OpenHelper(context));
    }

    /**
     * 反馈类型表的访问对象
     */
    public QuestionDao getDao() {
        return questionDao;
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + QuestionDao.TABLE + " ("
                    + QuestionDao.COLUMN_ID + " TEXT PRIMARY KEY, "
                    + QuestionDao.COLUMN_TYPE_NAME + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version bump discards every cached type rather than migrating the rows.
            db.execSQL("DROP TABLE IF EXISTS " + QuestionDao.TABLE);
            onCreate(db);
        }
    }

    /**
     * 反馈类型表：按类型 id 存放类型名称
     */
    public static class QuestionDao {

        static final String TABLE = "QUESTION";
        static final String COLUMN_ID = "ID";
        static final String COLUMN_TYPE_NAME = "TYPE_NAME";

        private final SQLiteOpenHelper helper;

        QuestionDao(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        /**
         * 全部反馈类型，按存入的先后
         */
        public List<Question> loadAll() {
            List<Question> questions = new ArrayList<>();
            Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{COLUMN_ID, COLUMN_TYPE_NAME},
                    null, null, null, null, "rowid");
            try {
                while (cursor.moveToNext()) {
                    Question question = new Question();
                    question.setId(cursor.getString(0));
                    question.setTypeName(cursor.getString(1));
                    questions.add(question);
                }
            } finally {
                // Closed in finally so an exception while reading rows does not leak the cursor.
                cursor.close();
            }
            return questions;
        }

        /**
         * 按 id 新增或覆盖一条反馈类型
         */
        public void insertOrReplace(Question question) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, question.getId());
            values.put(COLUMN_TYPE_NAME, question.getTypeName());
            // CONFLICT_REPLACE makes a second insert with the same ID overwrite the row instead of
            // failing on the primary key.
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
