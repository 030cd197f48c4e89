/*
 * Checks small rules that need no screen: the countdown of CaucleTime, how three adapters pick an
 * image URL, that pay outcomes reach every registered listener, that every shop request is
 * declared with an https POST address, and that both MyJsonObject classes build lists of the
 * requested class. The pay test changes the singletons PayListener and PayStandIn, and it restores
 * them in a finally block so that later tests start clean.
 */
package com.fenvanor;

import com.fenvanor.jiushiwan.bean.NewNoticeBean;
import com.fenvanor.jiushiwan.bean.WeChatPayBean;
import com.fenvanor.jiushiwan.pay.PayListener;
import com.fenvanor.jiushiwan.pay.PayManager;
import com.fenvanor.jiushiwan.pay.PayResultListener;
import com.fenvanor.jiushiwan.utils.CaucleTime;
import com.fenvanor.shop.adapter.ShopAdapter;
import com.fenvanor.shop.adapter.SpAdapter3;
import com.fenvanor.shop.adapter.SpAdapter_1;
import com.fenvanor.shop.bean.AddCatBean;
import com.fenvanor.shop.net.allrxinternet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import retrofit2.http.POST;
import standin.PayStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTestCase {

    @Test
    public void countdownRunsUntilItsEndTime() {
        CaucleTime time = new CaucleTime();
        // The end time is in Unix seconds, 3700 s ahead, which is 1 h 1 min 40 s. Only "01:01:" is
        // checked because the seconds can tick down before caulTime runs.
        time.setGotime(System.currentTimeMillis() / 1000 + 3700 + "");
        assertTrue(time.isTime());
        assertTrue(time.caulTime().startsWith("01:01:"));
        // An end one second in the past is over and shows zeros.
        time.setGotime(System.currentTimeMillis() / 1000 - 1 + "");
        assertFalse(time.isTime());
        assertEquals("00:00:00", time.caulTime());
    }

    @Test
    public void adaptersShowTheFirstOfTwoOrMoreImages() {
        // Pairs input with the expected URL: "a.png|b.png" gives its first part, while "a.png|"
        // with an empty second part and a plain "a.png" come back unchanged.
        String[] urls = {"a.png|b.png", "a.png|", "a.png"};
        String[] shown = {"a.png", "a.png|", "a.png"};
        for (int i = 0; i < urls.length; i++) {
            // The adapters are built with null or empty arguments, since only getImagerUrl is
            // called.
            assertEquals(shown[i], new ShopAdapter(null, null).getImagerUrl(urls[i]));
            assertEquals(shown[i], new SpAdapter_1(null, null).getImagerUrl(urls[i]));
            assertEquals(shown[i], new SpAdapter3(new ArrayList<>()).getImagerUrl(urls[i]));
        }
    }

    @Test
    public void payOutcomesReachEveryListener() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        PayResultListener one = recorder(first);
        PayResultListener two = recorder(second);
        PayListener.getInstance().addListener(one);
        PayListener.getInstance().addListener(two);
        PayManager pay = PayManager.getInstance(RuntimeEnvironment.getApplication());
        try {
            // Three payments in turn: the first is answered unpaid, the second with an empty
            // WeChatPayBean fails, and the third succeeds after answerPaid(true).
            pay.pay(2, "out_trade_no=1");
            pay.pay(1, new WeChatPayBean());
            PayStandIn.answerPaid(true);
            pay.pay(2, "out_trade_no=2");
            // Waits on the last registered listener until it has seen all three outcomes.
            waitFor(() -> second.size() == 3);
        } finally {
            PayStandIn.answerPaid(false);
            PayListener.getInstance().removeListener(one);
            PayListener.getInstance().removeListener(two);
        }
        assertEquals("[unpaid, error, paid]", first.toString());
        assertEquals(first, second);
    }

    @Test
    public void shopRequestsGoOverHttps() {
        for (Method request : allrxinternet.class.getDeclaredMethods()) {
            // Every declared method must carry @POST; a method without it makes getAnnotation
            // return null and fails the test with NullPointerException.
            assertTrue(request.getAnnotation(POST.class).value().startsWith("https://"));
        }
    }

    @Test
    public void jsonListsHoldTheGivenClass() {
        // A one-element JSON array holding only a code field.
        String json = "[{\"code\":\"200\"}]";
        AddCatBean line = com.fenvanor.shop.net.MyJsonObject.fromJsonList(json, AddCatBean.class, 0).get(0);
        assertEquals("200", line.getCode());
        // The same JSON parsed by the newxy MyJsonObject must yield a NewNoticeBean with the same
        // code.
        NewNoticeBean notice = com.fenvanor.newxy.MyJsonObject.fromJsonList(json, NewNoticeBean.class, 0).get(0);
        assertEquals("200", notice.getCode());
    }
}
