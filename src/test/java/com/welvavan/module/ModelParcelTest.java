/*
 * Parses server JSON into model objects with JsonParser, writes them through an Android Parcel,
 * and compares the copy with the original field by field using reflection. throughParcel also
 * fails if the reader leaves bytes unread, so each writeToParcel and its CREATOR must agree on the
 * number and order of values. Further tests cover merging paged exchange records by their start
 * value, and RecordStore keeping the latest value per id in SharedPreferences.
 */
package com.welvavan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.data.profile.ExchangeRecord;
import com.welvavan.framework.AppContext;
import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.module.area.GameDetailInfo;
import com.welvavan.module.area.ring.RingBellData;
import com.welvavan.module.chat.ChatNoticeInfo;
import com.welvavan.module.exchange.ExchangeRecordData;
import com.welvavan.module.record.RecordStore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Models are read from the JSON the server sends, written through a Parcel and must come back
 * with every field as read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelParcelTest {

    /**
     * Rewinding to position 0 is required before reading, because writing leaves the position at
     * the end. The unread-bytes check catches a creator that reads fewer values than were written.
     */
    private static <T extends Parcelable> T throughParcel(T in, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        in.writeToParcel(p, 0);
        p.setDataPosition(0);
        T out = creator.createFromParcel(p);
        assertEquals("bytes left unread", p.dataSize(), p.dataPosition());
        p.recycle();
        return out;
    }

    /** Compares every instance field, down into nested models and lists. */
    private static void assertWhole(String path, Object a, Object b) throws IllegalAccessException {
        // Nulls, strings, numbers and booleans compare with equals. If only one side is null, this
        // assert fails.
        if (a == null || b == null || a instanceof String || a instanceof Number || a instanceof Boolean) {
            assertEquals(path, a, b);
            return;
        }
        // Lists compare their size first, then each element in order, recursing with an indexed
        // path.
        if (a instanceof List) {
            List<?> la = (List<?>) a, lb = (List<?>) b;
            assertEquals(path + ".size", la.size(), lb.size());
            for (int i = 0; i < la.size(); i++) {
                assertWhole(path + "[" + i + "]", la.get(i), lb.get(i));
            }
            return;
        }
        // Any other object must have the same runtime class. Every non-static field up the class
        // chain to Object is then compared, private and inherited ones included. The path names
        // the failing field, for example detail.gameinfo.taglist[1].
        assertEquals(path, a.getClass(), b.getClass());
        for (Class<?> c = a.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    assertWhole(path + "." + f.getName(), f.get(a), f.get(b));
                }
            }
        }
    }

    @Test
    public void gameDetailComesBackWhole() throws Exception {
        // The JSON covers a long beyond int range (pageSize), a null object (onlineurl), nested
        // lists and objects, and an appid given as a string in similarList.
        String json = "{\"status\":1,\"msg\":\"ok\",\"gameinfo\":{\"appid\":42,\"apptitle\":\"Mario/World\","
                + "\"applogo\":\"http://img/42\",\"appversion\":\"1.2\",\"applanguage\":\"中文\",\"appsize\":\"45.2\","
                + "\"appdesc\":\"d\",\"shortdesc\":\"s\",\"appcrackdesc\":\"c\",\"categoryname\":\"act\",\"username\":\"u\","
                + "\"system\":\"android\",\"packname\":\"com.m\",\"versionCode\":12,\"businessType\":3,\"downFileType\":5,"
                + "\"pageSize\":5000000000,\"filename\":\"m.zip\",\"share\":true,\"shareurl\":\"http://s\",\"needlogin\":true,"
                + "\"isGift\":1,\"taglist\":[\"hot\",\"new\"],\"imageresource\":[\"a.png\",\"b.png\"],"
                + "\"clouddownlist\":[{\"name\":\"pan\",\"url\":\"http://pan.baidu.com/s/1\"}],"
                + "\"localurl\":{\"name\":\"local\",\"url\":\"http://dl/m.zip\"},\"onlineurl\":null},"
                + "\"similarList\":[{\"appid\":\"7\",\"apptitle\":\"Luigi\",\"applogo\":\"http://img/7\"}]}";
        GameDetailInfo detail = JsonParser.fromJson(json, GameDetailInfo.class);
        // These two fields are set after parsing, so the round trip also covers fields the JSON
        // does not fill.
        detail.gameinfo.downloadingUrl = "http://dl/m.zip";
        detail.gameinfo.tongjiPage = "recommend";

        GameDetailInfo back = throughParcel(detail, GameDetailInfo.CREATOR);

        assertWhole("detail", detail, back);
        assertTrue(back.isSucc());
        // 5000000000 exceeds Integer.MAX_VALUE, so this proves pageSize survives as a long.
        assertEquals(5000000000L, back.gameinfo.pageSize);
        assertTrue(back.gameinfo.clouddownlist.get(0).url.startsWith(GameInfo.DownloadType.BAIDU_CLOUD.getLocation()));
        assertNull(back.gameinfo.onlineurl);
        assertEquals("7", back.similarList.get(0).appid);
        // Per this assert, getFileName turns the title "Mario/World" into "Mario_World".
        assertEquals("Mario_World", GameInfo.getFileName(back.gameinfo));
    }

    @Test
    public void listRepliesComeBackWhole() throws Exception {
        ChatNoticeInfo notices = JsonParser.fromJson("{\"status\":1,\"noticeInfoList\":[{\"id\":3,\"chatId\":9,"
                + "\"title\":\"t\",\"notice\":\"n\",\"imageList\":[\"i\"],\"createTime\":1,\"updateTime\":2,\"seq\":1,"
                + "\"status\":1}]}", ChatNoticeInfo.class);
        assertWhole("notices", notices, throughParcel(notices, ChatNoticeInfo.CREATOR));
        assertEquals("n", notices.noticeInfoList.get(0).notice);

        RingBellData rings = JsonParser.fromJson("{\"status\":1,\"more\":1,\"start\":40,\"ringlist\":[{\"id\":5,"
                + "\"name\":\"r\",\"intro\":\"i\",\"downUrl\":\"http://r.mp3\",\"seconds\":30,\"playCount\":7,"
                + "\"isfavorite\":1}]}", RingBellData.class);
        // playing is not in the JSON, so setting it checks that the parcel carries local state
        // too.
        rings.ringlist.get(0).playing = true;
        RingBellData back = throughParcel(rings, RingBellData.CREATOR);
        assertWhole("rings", rings, back);
        assertEquals(40, back.start);
        assertTrue(back.ringlist.get(0).playing);
    }

    @Test
    public void exchangeRecordsMergeByStart() {
        ExchangeRecordData held = new ExchangeRecordData();
        // Per these asserts, a page starting at 20 reports isRefresh true and one starting at 40
        // reports false.
        ExchangeRecordData first = page(20, 2);
        assertTrue(first.isRefresh());
        held.mergeRefresh(first);
        ExchangeRecordData next = page(40, 1);
        assertFalse(next.isRefresh());
        // Load-more appends, giving 2 + 1 = 3 records, and start moves to the newer page's 40.
        held.mergeLoadMore(next);
        assertEquals(3, held.userCashList.size());
        assertEquals(40, held.start);
        // A refresh replaces the held records, leaving 1. first still has 2, so mergeRefresh did
        // not take over first's list; otherwise the load-more append would have grown it to 3.
        held.mergeRefresh(page(20, 1));
        assertEquals(1, held.userCashList.size());
        assertEquals(2, first.userCashList.size());
    }

    private static ExchangeRecordData page(int start, int count) {
        ExchangeRecordData data = new ExchangeRecordData();
        data.start = start;
        for (int i = 0; i < count; i++) {
            data.userCashList.add(new ExchangeRecord());
        }
        return data;
    }

    @Test
    public void recordStoreKeepsTheLastValuePerId() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        RecordStore store = RecordStore.getInstance();
        assertNull(store.get(42));
        // Putting 42 twice keeps the later value. The write also lands in the share_record
        // preferences under the id as a string key.
        store.put(42, "a");
        store.put(42, "b");
        store.put(43, "c");
        assertEquals("b", store.get(42));
        assertEquals("b", RuntimeEnvironment.getApplication().getSharedPreferences("share_record", 0).getString("42", null));
    }
}
