// Stand-in for the Alipay and WeChat pay services, which are not rebuilt here. It checks that an
// order was given and answers UNPAID, as a user who leaves the pay screen; only a test's own call
// to answerPaid makes it answer PAID.
package standin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class PayStandIn {
    public static final int PAID = 1;
    public static final int UNPAID = 0;
    public static final int FAILED = -1;

    private static boolean paid;

    private PayStandIn() {
    }

    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public static int alipay(Context context, String orderInfo) {
        return answer("alipay", orderInfo);
    }

    public static int wechatPay(Context context, String prepayId) {
        return answer("wechat", prepayId);
    }

    private static int answer(String service, String order) {
        int result = TextUtils.isEmpty(order) ? FAILED : paid ? PAID : UNPAID;
        Log.i("PayStandIn", service + " " + order + " -> " + result);
        return result;
    }
}
