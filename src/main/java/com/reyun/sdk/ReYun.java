/*
 * Keeps analytics events in a local SQLite table and posts them over HTTP from one background
 * thread. Each public set method hands its arguments to store, which writes a row holding the
 * event name and a JSON body and then asks send to flush. send posts rows in id order and deletes
 * each one only after a 200 reply, so rows outlive failures and wait for later flushes.
 * initWithKeyAndChannelId must run before any event, and exitSdk stops the worker and closes the
 * database.
 */
package com.reyun.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.*;
import android.util.Log;

import com.reyun.common.*;

import org.json.*;

import java.net.*;
import java.util.Map;
import java.util.concurrent.*;

public class ReYun {
	public enum AccountType { ANONYMOUS }
	public enum Gender { F }
	public enum QuestStatus { a }

	private static String appKey;
	private static SQLiteDatabase db;
	private static ExecutorService sender;

	/**
	 * While the database is open, a second call returns at once and the first appKey stays in use.
	 * After exitSdk has closed the database, a call reopens the table and starts a new worker.
	 */
	public static void initWithKeyAndChannelId(Context context, String appKey) {
		if (db != null && db.isOpen()) {
			return;
		}
		ReYun.appKey = appKey;
		db = new SQLiteOpenHelper(context, ReYunSqlConst.DATABASENAME, null, ReYunSqlConst.DATABASE_VERSION) {
			public void onCreate(SQLiteDatabase db) {
				// The columns are id, name and data in that order, and send reads them by index 0,
				// 1 and 2.
				db.execSQL("CREATE TABLE " + ReYunSqlConst.TABLE_NAME + " (id INTEGER PRIMARY KEY, name TEXT, data TEXT)");
			}

			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		new CrashHandler();
		sender = Executors.newSingleThreadExecutor();
		// Flushes rows that earlier runs left unsent.
		send();
	}

	public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender, int age, String serverId) {
		store("register", accountId, accountType, gender.name(), age, serverId);
	}

	public static void setLoginWithAccountID(String accountId, int level, String serverId, String channelId) {
		store("login", accountId, level, serverId, channelId);
	}

	public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {
		store("paymentstart", transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapAmount);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount, int level) {
		store("payment", transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapAmount, level);
	}

	public static void setQuest(String questId, QuestStatus questStatus, String questType, int level) {
		store("quest", questId, questStatus.name(), questType, level);
	}

	public static void setEvent(String eventName, Map extra) {
		store("event", eventName, extra);
	}

	public static void setEconomy(String itemName, long itemAmount, float itemTotalPrice, int level) {
		store("economy", itemName, itemAmount, itemTotalPrice, level);
	}

	public static void exitSdk() {
		sender.shutdown();
		try {
			// Waits at most one connect timeout plus one read timeout for the running flush, then
			// closes the database.
			sender.awaitTermination(ReYunConst.REQUEST_TIMEOUT + ReYunConst.SO_TIMEOUT, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
		}
		db.close();
	}

	private static void store(String name, Object... args) {
		try {
			// The body looks like {"appkey":…,"time":…,"ry_sdk_name":…,"ry_sdk_ver":…,"args":[…]},
			// and its args array keeps the call's argument order.
			db.execSQL("INSERT INTO " + ReYunSqlConst.TABLE_NAME + " (name, data) VALUES (?, ?)", new Object[] { name,
					new JSONObject().put("appkey", appKey).put("time", System.currentTimeMillis()).put("ry_sdk_name", ReYunConst.ry_sdk_name)
							.put("ry_sdk_ver", ReYunConst.ry_sdk_ver).put("args", new JSONArray(args)).toString() });
			send();
		} catch (Exception e) {
			// If this runs before init, db is null and the NullPointerException lands here, so the
			// event is only logged and never stored.
			Log.e(ReYunSqlConst.TAG, name, e);
		}
	}

	private static void send() {
		// The executor has one thread, so flushes run one at a time, and each flush queries the
		// rows again after the previous one has deleted what it sent.
		sender.execute(() -> {
			try (Cursor c = db.query(ReYunSqlConst.TABLE_NAME, null, null, null, null, null, "id")) {
				while (c.moveToNext()) {
					if (ReYunConst.DebugMode) {
						Log.d(ReYunConst.TAG, c.getString(1) + " " + c.getString(2));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(ReYunConst.BASE_URL + c.getString(1)).openConnection();
					conn.setConnectTimeout(ReYunConst.REQUEST_TIMEOUT);
					conn.setReadTimeout(ReYunConst.SO_TIMEOUT);
					conn.setDoOutput(true);
					conn.getOutputStream().write(c.getString(2).getBytes("UTF-8"));
					// A non-200 reply stops the loop and leaves this row and all later ones for
					// the next flush, which keeps their order. A thrown exception has the same
					// effect.
					if (conn.getResponseCode() != 200) {
						break;
					}
					db.delete(ReYunSqlConst.TABLE_NAME, "id=?", new String[] { c.getString(0) });
				}
			} catch (Exception e) {
			}
		});
	}
}
