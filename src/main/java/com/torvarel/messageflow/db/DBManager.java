/*
 * Singleton that owns the per-user database session and the data provider and handler built on it.
 * init closes any open helper, opens the database named after the saved app and user ids, and
 * creates a new session, provider and handler. It also holds the single registered change
 * listener, the context and the dot config list that other code reads through the public fields or
 * getters.
 */
package com.torvarel.messageflow.db;

import android.content.Context;
import android.util.Log;

import com.torvarel.messageflow.MessageDataChangeListener;
import com.torvarel.messageflow.db.dao.DaoMaster;
import com.torvarel.messageflow.db.dao.DaoSession;
import com.torvarel.messageflow.db.handler.DataHandlerImpl;
import com.torvarel.messageflow.db.handler.IDataHandler;
import com.torvarel.messageflow.db.provider.DataProviderImpl;
import com.torvarel.messageflow.db.provider.IDataProvider;
import com.torvarel.messageflow.tools.PersistUtil;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    /**
     * Package-private and replaced on every init; it is null until init has run.
     */
    DaoSession daoSession;
    public IDataProvider dataProvider;
    public IDataHandler dataHandler;
    public Context mContext;
    public MessageDataChangeListener mDataChangeListener;
    public List<String> dotConfig;
    private final String TAG = "DBManager";
    /**
     * Kept so the next init can close the previous database before opening another.
     */
    private DaoMaster.OpenHelper openHelper;

    private DBManager() {
    }

    public static DBManager getInstance() {
        return DBManagerHolder.manager;
    }

    public DBManager init(Context context) {
        mContext = context;
        // For app id app1 and user id u9 the file is app1_u9.db, so each app and user pair gets
        // its own database.
        String dbName = PersistUtil.obtainAppId() + "_" + PersistUtil.obtainUseId() + ".db";
        if (openHelper != null) {
            // Closing first means switching users does not leave the old database open.
            openHelper.close();
        }
        DaoMaster.OpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        openHelper = devOpenHelper;
        Log.i(TAG, "dbName:" + dbName);
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        Log.i(TAG, "dbPath:" + daoMaster.getDatabase().getPath());
        daoSession = daoMaster.newSession();
        // Each init call closes the previous database and replaces the session, provider and
        // handler, so references obtained earlier keep the old instances.
        dataProvider = new DataProviderImpl();
        dataHandler = new DataHandlerImpl(context);
        return getInstance();
    }

    public Context getContext() {
        return mContext;
    }

    public void setDotConfig(List<String> dotConfig) {
        this.dotConfig = dotConfig;
    }

    public List<String> getDotConfig() {
        // A null config is replaced by an empty list and stored, so later callers get that same
        // list object.
        if (dotConfig == null) {
            dotConfig = new ArrayList<>();
        }
        return dotConfig;
    }

    public void addMessageDataChangeListener(MessageDataChangeListener messageDataChangeListener) {
        // Overwrites any earlier listener rather than adding to a list, so only the latest one is
        // notified.
        mDataChangeListener = messageDataChangeListener;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    private static final class DBManagerHolder {
        private static final DBManager manager = new DBManager();
    }
}
