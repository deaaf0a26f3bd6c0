/*
 * Robolectric tests that bind an adapter's holder to one row, then to another, and check that no
 * picture, nested list, status text or label from the first row is left over. rebind is the shared
 * path: it creates a holder, binds row 0, lets the test plant a view state, swaps list element 0
 * for a second row built by Gson, and binds the same holder again. Further tests check a log
 * entry's file grid, removal of a destroyed pager page, FactoryAdapter filtering after its list is
 * replaced, and that rebinding a loading placeholder starts no second animation.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import static com.quabeNor.zhuxinIntelligence.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.AreaStatistics;
import com.quabeNor.zhuxinIntelligence.entity.Factory;
import com.quabeNor.zhuxinIntelligence.entity.ManageResponseVO;
import com.quabeNor.zhuxinIntelligence.entity.MaterialFile;
import com.quabeNor.zhuxinIntelligence.entity.MessageType;
import com.quabeNor.zhuxinIntelligence.entity.ProductBean;
import com.quabeNor.zhuxinIntelligence.entity.ProductData;
import com.quabeNor.zhuxinIntelligence.entity.ProductDetail;
import com.quabeNor.zhuxinIntelligence.entity.ProductListVO;
import com.quabeNor.zhuxinIntelligence.entity.ProjectList;
import com.quabeNor.zhuxinIntelligence.entity.Record;
import com.quabeNor.zhuxinIntelligence.entity.ScanMessage;
import com.quabeNor.zhuxinIntelligence.entity.Shipment;
import com.quabeNor.zhuxinIntelligence.entity.ShipmentProduct;
import com.quabeNor.zhuxinIntelligence.entity.ShipmentProductItem;
import com.quabeNor.zhuxinIntelligence.entity.WorkItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * A holder bound to one row and then to another must show only the second row.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {

    /**
     * Gson leaves fields that are absent from the JSON null, so json("{}", type) gives a row with
     * no picture, sub-list or status.
     */
    private final Gson gson = new Gson();
    /**
     * A plain Activity built fresh for each test. It serves as the adapters' context and as the
     * source of holder parents.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // Frames come as the clock is advanced, so a looping animation doesn't hold idle() forever.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Resets Glide's global instance, so image loads started in one test don't reach the next.
        Glide.tearDown();
    }

    private <T> T json(String text, Class<T> type) {
        return gson.fromJson(text, type);
    }

    private static <T> List<T> listOf(T item) {
        // A mutable list is needed because rebind calls set(0, …), which Collections.singletonList
        // would reject with UnsupportedOperationException.
        return new ArrayList<>(Collections.singletonList(item));
    }

    /** Binds a holder to row 0, runs shown on its view, then binds it again to second in that row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private View rebind(RecyclerView.Adapter adapter, List list, Object second, Consumer<View> shown) {
        // The parent is a bare FrameLayout that is not attached to any RecyclerView, and the view
        // type is taken from row 0.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        shown.accept(holder.itemView);
        // The second bind sees the new row only if the adapter reads this same list object rather
        // than a copy of it.
        list.set(0, second);
        // A direct bind with no notify call, as a RecyclerView does when it reuses a holder.
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private View rebind(RecyclerView.Adapter<?> adapter, List<?> list, Object second) {
        // For checks where the first bind itself sets the state that must go.
        return rebind(adapter, list, second, row -> { });
    }

    private static Object image(View row, int id) {
        // Null when the image view has no drawable, which is what the tests expect after a row
        // without a picture.
        return ((ImageView) row.findViewById(id)).getDrawable();
    }

    private static Object nested(View row, int id) {
        return ((RecyclerView) row.findViewById(id)).getAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aRowWithoutAPictureDropsThePictureItsHolderShowed() {
        String file = "{\"file\":{\"key\":\"k1\"}}";
        // The picture set between the binds stands for the one the first row's load showed.
        Consumer<View> shown = row -> ((ImageView) row.findViewById(R.id.iv)).setImageDrawable(new ColorDrawable(Color.RED));
        List<ProductBean> batch = listOf(json(file, ProductBean.class));
        assertNull(image(rebind(new BatchAdapter(activity, batch), batch, json("{}", ProductBean.class), shown), R.id.iv));
        List<MaterialFile> colours = listOf(json("{\"colorOrMaterial\":{\"key\":\"k1\"}}", MaterialFile.class));
        assertNull(image(rebind(new ColorAdapter(activity, colours), colours, json("{}", MaterialFile.class), shown), R.id.iv));
        List<ShipmentProduct> shipped = listOf(json(file, ShipmentProduct.class));
        assertNull(image(rebind(new ShipmentAdapter(activity, shipped), shipped, json("{}", ShipmentProduct.class), shown), R.id.iv));
        List<ProductListVO> tasks = listOf(json(file, ProductListVO.class));
        assertNull(image(rebind(new TaskAdapter(activity, tasks), tasks, json("{}", ProductListVO.class), shown), R.id.iv));
        List<Factory> companies = listOf(json("{\"logo\":{\"key\":\"k1\"}}", Factory.class));
        // MyGroupAdapter shows its picture in company_logo rather than iv, so it gets its own
        // callback.
        View company = rebind(new MyGroupAdapter(activity, companies), companies, json("{}", Factory.class),
                row -> ((ImageView) row.findViewById(R.id.company_logo)).setImageDrawable(new ColorDrawable(Color.RED)));
        assertNull(image(company, R.id.company_logo));
    }

    @Test
    public void aRowWithoutSubItemsDropsTheNestedListItsHolderShowed() {
        List<AreaStatistics> homeAreas = listOf(json("{\"subList\":[{}]}", AreaStatistics.class));
        assertNull(nested(rebind(new HomeWorkAreaAdapter(activity, homeAreas), homeAreas, json("{}", AreaStatistics.class)), R.id.recycler));
        List<AreaStatistics> areas = listOf(json("{\"subList\":[{}]}", AreaStatistics.class));
        assertNull(nested(rebind(new WorkAreaAdapter(activity, areas), areas, json("{}", AreaStatistics.class)), R.id.recycler));
        List<ManageResponseVO> staff = listOf(json("{\"subList\":[{}]}", ManageResponseVO.class));
        assertNull(nested(rebind(new ManageEmployeeAdapter(activity, staff), staff, json("{}", ManageResponseVO.class)), R.id.child_recycler));
        List<WorkItem> items = listOf(json("{\"subItemList\":[{}]}", WorkItem.class));
        assertNull(nested(rebind(new ManageSelectEmployeeAdapter(activity, items), items, json("{}", WorkItem.class)), R.id.child_recycler));
        List<ProjectList> projects = listOf(json("{\"productFileList\":[{\"key\":\"k1\"}]}", ProjectList.class));
        assertNull(nested(rebind(new ProjectListAdapter(activity, projects), projects, json("{}", ProjectList.class)), R.id.image_recycler));
        List<Shipment> shipments = listOf(json("{\"files\":[{\"key\":\"k1\"}]}", Shipment.class));
        assertNull(nested(rebind(new ShipmentProjectListAdapter(activity, shipments), shipments, json("{}", Shipment.class)), R.id.image_recycler));

        // Three sub-items under Paint. The second row, Glue, has no list, so it must clear the
        // nested adapter and the count, and hide more_layout.
        List<ProductData.OthersBean> groups = listOf(json("{\"desc\":\"Paint\",\"list\":[{},{},{}]}", ProductData.OthersBean.class));
        View group = rebind(new ProductDataAdapter(activity, groups, false), groups, json("{\"desc\":\"Glue\"}", ProductData.OthersBean.class));
        assertNull(nested(group, R.id.item_recycler));
        assertEquals("", text(group, R.id.count));
        assertEquals(View.GONE, group.findViewById(R.id.more_layout).getVisibility());
    }

    @Test
    public void aRowWithoutAStatusDropsTheStatusItsHolderShowed() {
        List<ProductDetail> details = listOf(json("{\"flowLog\":{\"content\":\"Cut\"}}", ProductDetail.class));
        assertEquals("", text(rebind(new ProductItemAdapter(activity, details, false), details, json("{}", ProductDetail.class)), R.id.status_display));
        List<ShipmentProductItem> sent = listOf(json("{\"logs\":[{\"content\":\"Sent\"}]}", ShipmentProductItem.class));
        assertEquals("", text(rebind(new ShipmentProductItemAdapter(activity, sent, false), sent, json("{}", ShipmentProductItem.class)), R.id.status_display));
        List<MessageType> types = listOf(json("{\"latestTime\":1700000000000}", MessageType.class));
        assertEquals("", text(rebind(new MessageTypeAdapter(activity, types), types, json("{}", MessageType.class)), R.id.newest));
        // A built text for producing carries the 产出描述 label; the server's own text has none.
        List<Record> records = listOf(json("{\"itemType\":3}", Record.class));
        View record = rebind(new WorkRecordAdapter(activity, records), records, json("{\"content\":\"Checked\"}", Record.class),
                row -> assertEquals("产出描述", text(row, R.id.remark_text)));
        // The second row has server text, but remark_text with the 产出描述 label from the first bind
        // must end hidden.
        assertEquals(View.GONE, record.findViewById(R.id.remark_text).getVisibility());
    }

    @Test
    public void aLogEntryShowsItsFilesInItsGrid() {
        // One log entry with status 50 and two files. The test takes row 1 as that entry's row,
        // and its grid must be visible with one cell per file.
        ScanMessage message = json("{\"log\":[{\"status\":50,\"files\":[{\"key\":\"a\"},{\"key\":\"b\"}]}]}", ScanMessage.class);
        TrustHistoryDetailAdapter adapter = new TrustHistoryDetailAdapter(activity, message);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        RecyclerView grid = holder.itemView.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertNotNull(grid.getAdapter());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void theImportantPagerRemovesADestroyedPage() {
        // instantiateItem adds the page to the container, and destroyItem must take it out again,
        // leaving no children.
        ImportantPagerAdapter adapter = new ImportantPagerAdapter(activity);
        FrameLayout container = new FrameLayout(activity);
        adapter.destroyItem(container, 1, adapter.instantiateItem(container, 1));
        assertEquals(0, container.getChildCount());
    }

    private void filter(FactoryAdapter adapter, String text) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // Filter runs its matching on a worker thread and calls the listener back on the main
        // looper. The flag lets waitFor block until that callback has run.
        adapter.getFilter().filter(text, count -> done.set(true));
        waitFor(done::get);
    }

    @Test
    public void factoryFilteringReadsTheListLastSet() throws Exception {
        FactoryAdapter adapter = new FactoryAdapter(activity, new ArrayList<>());
        // Typed before the list is loaded.
        filter(adapter, "North");
        adapter.setFactoryList(new ArrayList<>(Arrays.asList(
                json("{\"company\":\"North Works\"}", Factory.class), json("{\"company\":\"South Works\"}", Factory.class))));
        filter(adapter, "North");
        assertEquals(1, adapter.getCount());
        assertEquals("North Works", adapter.getFactory(0).getCompany());
    }

    private List<RecyclerView.Adapter<?>> loadingAdapters() {
        return Arrays.asList(new MessageLoadingAdapter(activity), new WorkLoadingAdapter(activity),
                new ProjectLoadingAdapter(activity), new PersonLoadingAdapter(activity));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aReboundPlaceholderRowRunsOneLoop() {
        // For each adapter, binding the same holder a second time must leave the running animation
        // count where the first bind put it. With the choreographer paused, animations can't end
        // on their own between the two reads.
        for (RecyclerView.Adapter adapter : loadingAdapters()) {
            // Row 0 is PersonLoadingAdapter's header and row 1 its body; the others have one kind.
            for (int position = 0; position < 2; position++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
                adapter.onBindViewHolder(holder, position);
                int running = AnimationHandler.getAnimationCount();
                adapter.onBindViewHolder(holder, position);
                assertEquals(running, AnimationHandler.getAnimationCount());
            }
        }
    }
}
