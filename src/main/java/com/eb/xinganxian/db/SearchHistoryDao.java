/*
 * Stores and reads search-history records in the default Realm through one instance, opened in the
 * constructor and shared by every method. The results and objects it returns stay tied to that
 * instance until closeRealm releases it.
 */
package com.eb.xinganxian.db;

import android.content.Context;
import android.database.SQLException;

import com.eb.xinganxian.db.bean.SearchHistoryBean;

import io.realm.Realm;
import io.realm.RealmResults;

public class SearchHistoryDao {

    private Realm mRealm;
    private Context mContext;

    public SearchHistoryDao(Context mContext) {
        this.mContext = mContext;
        // Realm instances are bound to the thread that obtains them, so this object must be used
        // on the thread that constructed it.
        mRealm = Realm.getDefaultInstance();
    }

    public void insert(SearchHistoryBean searchHistory) throws SQLException {
        mRealm.beginTransaction();
        // The passed bean itself stays unmanaged.
        mRealm.copyToRealm(searchHistory);
        mRealm.commitTransaction();
    }

    public void closeAllUser() throws SQLException {
        mRealm.beginTransaction();
        mRealm.commitTransaction();
    }

    public SearchHistoryBean findById(int id) throws SQLException {
        mRealm.beginTransaction();
        // findFirst returns null when no record has that id.
        SearchHistoryBean searchHistory = mRealm.where(SearchHistoryBean.class).equalTo("id", id).findFirst();
        mRealm.commitTransaction();
        return searchHistory;
    }

    public RealmResults<SearchHistoryBean> findAll() throws SQLException {
        mRealm.beginTransaction();
        // The returned results are live and managed, and they become unusable once closeRealm
        // closes the shared instance.
        RealmResults<SearchHistoryBean> searchHistories = mRealm.where(SearchHistoryBean.class).findAll();
        mRealm.commitTransaction();
        return searchHistories;
    }

    public void closeRealm() {
        mRealm.close();
    }

    /**
     * deleteAll removes objects of every model class in this Realm, not only search-history
     * records.
     */
    public void cleanAll() throws SQLException {
        mRealm.beginTransaction();
        mRealm.deleteAll();
        mRealm.commitTransaction();
    }

    public SearchHistoryBean queryByName(String name){
        // This read runs without a transaction, which plain reads do not need, and it returns null
        // when no entry's name equals this one exactly.
        return mRealm.where(SearchHistoryBean.class).equalTo("name",name).findFirst();
    }
}
