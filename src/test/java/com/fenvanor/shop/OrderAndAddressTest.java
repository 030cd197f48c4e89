/*
 * Tests the shop screens for orders and addresses. Each test prepares data through the request
 * helpers, such as adding addresses, cart lines or an order for a freshly signed-in account. It
 * then launches the screen, waits until the list adapter holds the expected number of rows, and
 * binds or clicks rows directly. The last test calls without signing in and checks how a failed
 * request answers.
 */
package com.fenvanor.shop;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvanor.AppTestCase;
import com.fenvanor.jiushiwan.R;
import com.fenvanor.shop.activity.AddresActivity;
import com.fenvanor.shop.activity.NewAddresActivity;
import com.fenvanor.shop.activity.OrderCenterActivity;
import com.fenvanor.shop.bean.AddresBean;
import com.fenvanor.shop.bean.MyadressBean;
import com.fenvanor.shop.bean.Shopbean;
import com.fenvanor.shop.fragment.AllFragment;
import com.fenvanor.shop.fragment.PaidFragment;
import com.fenvanor.shop.net.UtilsDataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderAndAddressTest extends AppTestCase {

    /**
     * Searches the fragments that the manager holds for one of class tab and returns its list; the
     * fragment's view must already exist, or getView() is null.
     */
    private static RecyclerView orders(OrderCenterActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.fsc_rv);
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    @Test
    public void orderCenterTabsAndPayingAnOrder() {
        signIn(null);
        addAddress("张三");
        addToCart("3011");
        // Id of the first cart line, which is the one just added.
        String line = ((Shopbean) request(view -> UtilsDataManager.getInstance().cartList(view, "cartList",
                fields("uid", user("uid"))))[0]).getData().get(0).getId();
        // Id of the first address, the one added at the start of this test.
        String address = ((MyadressBean) request(view -> UtilsDataManager.getInstance().address(view, "address",
                fields("uid", user("uid"))))[0]).getData().get(0).getId();
        // Turns the cart line into one order at that address, so each order list below should hold
        // exactly one row.
        request(view -> UtilsDataManager.getInstance().cartCreateOrder(view, "cartCreateOrder",
                fields("uid", user("uid"), "id", line, "address_id", address, "type", "1", "number", "1")));

        // The type extra 1 makes the pager open on item 1.
        OrderCenterActivity screen = launch(OrderCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderCenterActivity.class).putExtra("type", 1));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        ViewGroup tabs = screen.findViewById(R.id.tab_layout);
        // Six tabs, and the launch extra selected the second one.
        assertEquals(6, tabs.getChildCount());
        assertEquals(1, pager.getCurrentItem());
        // The list of PaidFragment, shown for type 1, must receive the order created above.
        RecyclerView unpaid = orders(screen, PaidFragment.class);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 1);
        // Tapping the first tab moves the pager back to item 0.
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());

        RecyclerView all = orders(screen, AllFragment.class);
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        // Binds row 0 into a fresh holder and clicks it, so the click does not depend on the list
        // having laid out its rows.
        RecyclerView.ViewHolder row = all.getAdapter().createViewHolder(all, 0);
        all.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        // Paying this order ends in the failure toast in this test setup.
        waitForToast("支付失败,请重试");
    }

    @Test
    public void addressListShowsTheUsersAddresses() {
        signIn(null);
        addAddress("张三");
        addAddress("李四");
        AddresActivity screen = launch(AddresActivity.class);
        RecyclerView list = screen.findViewById(R.id.id_mRecycler_Adr);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        // Binds position 1, the second address added, which the checks expect to be the second
        // row.
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("李四", ((TextView) row.itemView.findViewById(R.id.id_mName_AdItem)).getText().toString());
        // The address line joins province, city, area and address as sent by addAddress.
        assertEquals("江苏省常州市天宁区1号", ((TextView) row.itemView.findViewById(R.id.id_mAddres_AdItem)).getText().toString());

        screen.findViewById(R.id.id_mAddBtn_Adr).performClick();
        assertEquals(NewAddresActivity.class.getName(), startedScreen());
        // The add button starts NewAddresActivity and finishes the list screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scrollingDuringARefreshBindsNoRowOfTheEmptiedList() {
        signIn(null);
        // Twelve entries so the list is longer than the screen and the scroll below has rows to
        // bind.
        for (int i = 0; i < 12; i++) {
            addAddress("张三");
        }
        AddresActivity screen = launch(AddresActivity.class);
        RecyclerView list = screen.findViewById(R.id.id_mRecycler_Adr);
        waitFor(() -> list.getAdapter().getItemCount() == 12 && list.getChildCount() > 0);
        ((SmartRefreshLayout) screen.findViewById(R.id.id_mSmar_Adr)).autoRefresh();
        // Runs the refresh's start, so the scroll below happens while the reload is in progress.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 2000);
        // Passes when the scroll binds no row of the emptied list and the reload brings all twelve
        // rows back.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void newAddressRefusesAnEmptyFieldAndAddsAFilledOne() {
        signIn(null);
        NewAddresActivity screen = launch(NewAddresActivity.class);
        ((EditText) screen.findViewById(R.id.id_mName_NewAdr)).setText("王五");
        ((EditText) screen.findViewById(R.id.id_mPhone_NewAdr)).setText("13900000000");
        ((EditText) screen.findViewById(R.id.id_mAddress_NewAdr)).setText("2号");
        // Submitting with no region chosen is refused with a toast.
        screen.findViewById(R.id.id_mRoom_NewAdr).performClick();
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.id_mAddres_NewAdr).performClick();
        // The confirm button of the region picker is found by its "confirm" tag; its default
        // choice gives the region text checked next.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("confirm").performClick();
        assertEquals("江苏省常州市天宁区", ((TextView) screen.findViewById(R.id.id_mAddres_NewAdr)).getText().toString());
        screen.findViewById(R.id.id_mRoom_NewAdr).performClick();
        // With every field filled, the submit finishes the form and opens the address list.
        waitFor(() -> screen.isFinishing());
        assertEquals(AddresActivity.class.getName(), startedScreen());
        // The saved address is read back from the server for the same uid.
        AddresBean addresses = (AddresBean) request(view -> UtilsDataManager.getInstance().getAddress(view, "getAddress",
                fields("uid", user("uid"))))[0];
        assertEquals("王五", addresses.getData().get(0).getUsername());
    }

    @Test
    public void aFailedShopRequestAnswersError() {
        // A null cate_id is sent without signing in.
        Object[] answer = request(view -> UtilsDataManager.getInstance().cateGoodList(view, "cateGoodList",
                fields("cate_id", null)));
        // On failure the mark is "error" and the result names the field that failed.
        assertEquals("error", answer[1]);
        assertTrue(answer[0].toString().contains("cate_id"));
    }
}
