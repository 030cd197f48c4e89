package com.fenvanor.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fenvanor.AppTestCase;
import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.pay.PayListener;
import com.fenvanor.jiushiwan.pay.PayResultListener;
import com.fenvanor.jiushiwan.ui.activity.SettingShopActivity;
import com.fenvanor.jiushiwan.ui.activity.WeChatLoginActivity;
import com.fenvanor.shop.activity.AddresActivity;
import com.fenvanor.shop.activity.MoreShopActivity;
import com.fenvanor.shop.activity.OrderCenterActivity;
import com.fenvanor.shop.activity.PreviewImgActivity;
import com.fenvanor.shop.activity.ShopDetailsActivity;
import com.fenvanor.shop.activity.ShopMainActivity;
import com.fenvanor.shop.bean.OrderBean;
import com.fenvanor.shop.net.UtilsDataManager;
import com.kf5.sdk.im.ui.KF5ChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ShopTest extends AppTestCase {

    /**
     * Opens the shop at tab (0 首页, 1 会员, 2 购物车, 3 我的).
     */
    private View openTab(int tab) {
        ShopMainActivity shop = launch(ShopMainActivity.class);
        ((ViewGroup) shop.findViewById(R.id.id_mBottomBar)).getChildAt(tab).performClick();
        String title = new String[]{"首页", "会员", "购物车", "我的"}[tab];
        waitFor(() -> shop.getSupportFragmentManager().findFragmentByTag(title) != null);
        return shop.getSupportFragmentManager().findFragmentByTag(title).getView();
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Binds row position of the list's adapter and taps it.
     */
    @SuppressWarnings("unchecked")
    private static void tapRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }

    @Test
    public void shopGateAndTabs() {
        launch(ShopMainActivity.class);
        assertEquals(WeChatLoginActivity.class.getName(), startedScreen());

        signIn(null);
        ShopMainActivity shop = launch(ShopMainActivity.class);
        ViewGroup bar = shop.findViewById(R.id.id_mBottomBar);
        assertEquals(4, bar.getChildCount());
        bar.getChildAt(2).performClick();
        waitFor(() -> shop.getSupportFragmentManager().findFragmentByTag("购物车") != null);
        Fragment home = shop.getSupportFragmentManager().findFragmentByTag("首页");
        assertTrue(home.isHidden());
        bar.getChildAt(0).performClick();
        waitFor(() -> !home.isHidden());
        assertTrue(shop.getSupportFragmentManager().findFragmentByTag("购物车").isHidden());
    }

    @Test
    public void signInKeepsTheSession() {
        signIn(null);
        assertEquals("玩家" + user("uid"), user("nick_name"));
        assertEquals("0", user("is_newRole"));
        launch(ShopMainActivity.class);
        assertNull(nextStarted());
    }

    @Test
    public void shopHomeShowsCategoriesAndAtMostThreeGoodsARow() {
        signIn(null);
        View home = openTab(0);
        waitFor(() -> list(home, R.id.rlist_4).getAdapter().getItemCount() > 0);
        assertEquals(3, list(home, R.id.rlist_1).getAdapter().getItemCount());
        // Five guess-you-like goods and four goods of the first category show as three.
        assertEquals(3, list(home, R.id.rlist_2).getAdapter().getItemCount());
        assertEquals(3, list(home, R.id.rlist_3).getAdapter().getItemCount());
        assertEquals(2, list(home, R.id.rlist_4).getAdapter().getItemCount());
        assertEquals("休闲零食", text(home, R.id.type_2));

        tapRow(list(home, R.id.rlist_1), 1);
        Intent category = nextStarted();
        assertEquals("数码配件", category.getStringExtra("name"));
        assertEquals("2", category.getStringExtra("cat_id"));
        home.findViewById(R.id.more_click_3).performClick();
        assertEquals("2", nextStarted().getStringExtra("cat_id"));
        RecyclerView liked = list(home, R.id.rlist_2);
        // Its adapter reports the laid-out position of the tapped row.
        waitFor(() -> liked.findViewHolderForAdapterPosition(0) != null);
        liked.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("101", nextStarted().getStringExtra("goods_id"));
    }

    @Test
    public void categoryListsItsGoods() {
        MoreShopActivity screen = launch(MoreShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreShopActivity.class).putExtra("name", "休闲零食").putExtra("cat_id", "1"));
        RecyclerView goods = screen.findViewById(R.id.list_view);
        waitFor(() -> goods.getAdapter().getItemCount() == 4);
        assertEquals("休闲零食", text(screen.getWindow().getDecorView(), R.id.name));
        tapRow(goods, 2);
        assertEquals("103", nextStarted().getStringExtra("goods_id"));
    }

    private ShopDetailsActivity details(String goodsId) {
        ShopDetailsActivity screen = launch(ShopDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopDetailsActivity.class).putExtra("goods_id", goodsId));
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.merchandise_title).length() > 0);
        return screen;
    }

    @Test
    public void goodsDetailsAddToTheCartAndTheCartRefreshes() {
        signIn(null);
        View cart = openTab(2);
        RecyclerView lines = list(cart, R.id.list_view);
        ShopDetailsActivity screen = details("101");
        View page = screen.getWindow().getDecorView();
        assertTrue(text(page, R.id.merchandise_monthly_sales).startsWith("月销量 "));
        ((AppBarLayout) page.findViewById(R.id.merchandise_details_appbar)).setExpanded(false, false);
        waitFor(() -> text(page, R.id.merchandise_toolbar_tv).equals("商品详情"));
        assertEquals(0, lines.getAdapter().getItemCount());

        page.findViewById(R.id.merchandise_save_buy).performClick();
        waitForToast("加入购物车成功");
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("共1件宝贝", text(cart, R.id.num_pruduct_txt));
    }

    @Test
    public void imagePreviewPagesTheGoodsImages() {
        RecyclerView images = details("101").findViewById(R.id.merchandise_img_rv);
        assertEquals(2, images.getAdapter().getItemCount());
        tapRow(images, 1);
        Intent preview = nextStarted();
        assertEquals(PreviewImgActivity.class.getName(), preview.getComponent().getClassName());

        ViewPager pager = (ViewPager) ((ViewGroup) launch(PreviewImgActivity.class, preview)
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void cartSelectionTotalAndCheckoutToTheUnpaidAnswer() {
        signIn(null);
        addToCart("1011");
        addToCart("1011");
        addAddress("张三");
        View cart = openTab(2);
        RecyclerView lines = list(cart, R.id.list_view);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);

        tapRow(lines, 0);
        assertEquals("119.8", text(cart.findViewById(R.id.bt_view), R.id.money_txt));
        cart.findViewById(R.id.order_click).performClick();
        waitForToast("支付失败,请重试");
        waitFor(() -> lines.getAdapter().getItemCount() == 0);
        assertEquals("共0件宝贝", text(cart, R.id.num_pruduct_txt));
        OrderBean orders = (OrderBean) request(view -> UtilsDataManager.getInstance().getOrder(view, "getOrder",
                fields("uid", user("uid"), "status", "1")))[0];
        assertEquals("119.80", orders.getData().getList().get(0).getPrice());
    }

    @Test
    public void checkoutNeedsASelectedLineAndAnAddress() {
        signIn(null);
        addToCart("2011");
        View cart = openTab(2);
        RecyclerView lines = list(cart, R.id.list_view);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);

        cart.findViewById(R.id.order_click).performClick();
        assertEquals("亲 请勾选择要支付的商品 只能单选额", ShadowToast.getTextOfLatestToast());
        tapRow(lines, 0);
        cart.findViewById(R.id.order_click).performClick();
        waitFor(() -> AddresActivity.class.getName().equals(startedScreen()));
    }

    @Test
    public void memberTiersDialogAndVipRecharge() {
        signIn(null);
        View member = openTab(1);
        assertEquals(user("nick_name"), text(member, R.id.id_mName_Member));
        GridView tiers = member.findViewById(R.id.id_mGrade_Member);
        assertEquals(2, tiers.getAdapter().getCount());
        tiers.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("女孩专区(LV1开启)", text(dialog.getWindow().getDecorView(), R.id.popu_text));

        List<String> outcomes = new ArrayList<>();
        PayResultListener listener = recorder(outcomes);
        PayListener.getInstance().addListener(listener);
        member.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !outcomes.isEmpty());
        PayListener.getInstance().removeListener(listener);
        assertEquals("[unpaid]", outcomes.toString());
    }

    @Test
    public void myPageEntriesOpenTheirScreens() {
        signIn(null);
        View my = openTab(3);
        assertEquals("ID：" + user("uid"), text(my, R.id.id_mID_My));
        my.findViewById(R.id.id_mReceived_My).performClick();
        Intent orders = nextStarted();
        assertEquals(OrderCenterActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(3, orders.getIntExtra("type", -1));
        int[] entries = {R.id.id_mAboutus_My, R.id.id_mHelp_My, R.id.id_mSetupcenter_My, R.id.id_mAddress_My};
        Class<?>[] screens = {OrderCenterActivity.class, KF5ChatActivity.class, SettingShopActivity.class, AddresActivity.class};
        for (int i = 0; i < entries.length; i++) {
            my.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), startedScreen());
        }
    }
}
