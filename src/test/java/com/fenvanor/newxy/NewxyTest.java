/*
 * Checks the newxy UtilsDataManager calls. Each one answers through a callback with a result and a
 * mark: on success the result is the parsed bean and the mark is the one passed in; when the code
 * is not 200, the result is the message and the mark is "er". AllView and UtilsDataManager resolve
 * to classes of this package, not to the shop's, which is why call() repeats what
 * AppTestCase.request does for this package's AllView. Every call is made after signIn, with the
 * new account's token.
 */
package com.fenvanor.newxy;

import com.fenvanor.AppTestCase;
import com.fenvanor.jiushiwan.bean.GameMsgBean;
import com.fenvanor.jiushiwan.bean.GameSuccessBean;
import com.fenvanor.jiushiwan.bean.NewNoticeBean;
import com.fenvanor.jiushiwan.bean.activty.PlayMainData;

import org.junit.Test;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewxyTest extends AppTestCase {

    /**
     * Makes one newxy call and waits for its answer: {result, mark}.
     */
    private static Object[] call(Consumer<AllView> request) {
        // Slot 1 receives the mark, and only a non-null mark ends the wait.
        Object[] answer = new Object[2];
        request.accept((result, mark) -> {
            answer[0] = result;
            answer[1] = mark;
        });
        waitFor(() -> answer[1] != null);
        return answer;
    }

    @Test
    public void newxyCallsAnswerWithTheBeanAndItsMark() {
        signIn(null);
        String token = user("token");
        UtilsDataManager manager = UtilsDataManager.getInstance();
        Object[] news = call(view -> manager.news_isNewRole(view, "news", token));
        // The mark comes back as it was passed, which tells callers which request answered.
        assertEquals("news", news[1]);
        assertEquals("200", ((NewNoticeBean) news[0]).getCode());
        Object[] info = call(view -> manager.activity_activityInfo(view, "info", token));
        assertEquals("info", info[1]);
        // PlayMainData's code is compared as an int, while NewNoticeBean's is a string.
        assertEquals(200, ((PlayMainData) info[0]).getCode());
        Object[] reg = call(view -> manager.activity_activityReg(view, "reg", token, "1"));
        assertEquals("报名成功", ((GameMsgBean) reg[0]).getMsg());
        // The same call with the last argument "1" fails in the next test.
        Object[] award = call(view -> manager.activity_activityLevelAward(view, "award", token, "1", "2"));
        assertEquals("领取成功", ((GameSuccessBean) award[0]).getMsg());
    }

    @Test
    public void aCodeOtherThan200AnswersTheMessageWithEr() {
        signIn(null);
        String token = user("token");
        // The result is the server's message string, not a bean.
        Object[] award = call(view -> UtilsDataManager.getInstance().activity_activityLevelAward(view, "award", token, "1", "1"));
        assertEquals("er", award[1]);
        assertEquals("请先报名活动", award[0]);
        // The text code of news/isNewRole takes the same branch.
        Object[] news = call(view -> UtilsDataManager.getInstance().news_isNewRole(view, "news", "unknown"));
        assertEquals("er", news[1]);
        // Only checks that some message came back, not its wording.
        assertTrue(news[0].toString().length() > 0);
    }
}
