/*
 * Shows products in a tabbed pager, one page per category, with a search box whose text goes to
 * whichever page is showing. On the first view creation it asks ProductRequest for categories
 * while a progress overlay shows; the success callback builds the page list and the pager adapter,
 * and later view recreations reuse the kept lists instead of asking again. The search button, any
 * editor action and a pause in typing all lead to doSearch, which does nothing until pages exist.
 * Product picks from any page go to the chooser set through setOnProductChooser.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.R;
import com.elrevan.adapter.ProductAdapter;
import com.elrevan.adapter.ProductPagerAdapter;
import com.elrevan.model.Product;
import com.elrevan.model.ProductCategory;
import com.elrevan.request.ProductRequest;
import com.elrevan.utils.AppLog;
import com.elrevan.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment
    implements TextView.OnEditorActionListener {
  @BindView(R.id.edSearch)
  EditText edSearch;

  @BindView(R.id.btnSearch)
  ImageView btnSearch;

  @BindView(R.id.tabProduct)
  TabLayout tabProduct;

  @BindView(R.id.vpProduct)
  ViewPager vpProduct;

  @BindView(R.id.progressbarProductMain)
  RelativeLayout progressbarProductMain;

  private ProductPagerAdapter adapter;
  /**
   * categories and fragments are set together in the success callback and stay index-aligned, so
   * the pager's page i searches fragments.get(i).
   */
  private List<ProductCategory> categories;
  private List<PagerProductList> fragments;
  private Handler handler;

  /**
   * These four values are null until onViewCreated, which sets targetID to "0" and the other three
   * to empty strings.
   */
  private String storeID;
  private String targetID;
  private String startTime;
  private String endTime;

  private ProductAdapter.OnProductChoose onProductChooser;

  public String getStoreID() {
    return storeID;
  }

  public String getTargetID() {
    return targetID;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  /**
   * Returns this so the call can be chained after newInstance. It may be called before or after
   * the pages exist, because pages reach the chooser through onProductChoose, which reads this
   * field on each pick.
   */
  public ProductFragment setOnProductChooser(ProductAdapter.OnProductChoose onProductChooser) {
    this.onProductChooser = onProductChooser;
    return this;
  }

  public static ProductFragment newInstance() {
    Bundle args = new Bundle();
    ProductFragment fragment = new ProductFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_product_list, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Created on the UI thread, so the delayed search runs there too. It must exist before the
    // text watcher is added, because the watcher posts to it.
    handler = new Handler();

    edSearch.addTextChangedListener(onTextChangeListener);

    edSearch.setOnEditorActionListener(this);

    initProductCategories();

    storeID = "";
    targetID = "0";
    startTime = "";
    endTime = "";
  }

  @OnClick(R.id.btnSearch)
  public void onClick() {
    doSearch();
  }

  private TextWatcher onTextChangeListener = new TextWatcher() {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      AppLog.d("hix");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      // debounce: search only after typing pauses
      handler.removeCallbacks(doSearchRunnable);
      handler.postDelayed(doSearchRunnable, Constant.SEARCH_INTERVAL);
    }

    @Override
    public void afterTextChanged(Editable editable) {
      AppLog.d("hix");
    }
  };

  private Runnable doSearchRunnable = new Runnable() {
    @Override
    public void run() {
      // The search fires after a delay, and by then the fragment may have left its activity and
      // its views may be gone.
      if(isAdded()) {
        doSearch();
      }
    }
  };

  private void doSearch() {
    if(fragments == null) {
      return;
    }
    // The pager's current position is used as an index into fragments, which has one entry per
    // category: three server categories plus the blank one give indices 0 to 3.
    fragments.get(vpProduct.getCurrentItem()).doSearch(edSearch.getText().toString());
  }

  private void initProductCategories() {
    // When the view is recreated while this instance is kept, the earlier lists are reused and a
    // new adapter is set on the new pager without a request.
    if(this.categories != null) {
      progressbarProductMain.setVisibility(View.GONE);
      adapter = new ProductPagerAdapter(getChildFragmentManager(), fragments, categories);
      vpProduct.setAdapter(adapter);
      tabProduct.setupWithViewPager(vpProduct);
      return;
    }
    progressbarProductMain.setVisibility(View.VISIBLE);
    ProductRequest.getProductCategory(onProductCategoryResult);
  }

  private ProductRequest.OnProductCategoryResult onProductCategoryResult =
      new ProductRequest.OnProductCategoryResult() {
        @Override
        public void onSuccess(List<ProductCategory> productCategories) {
          // A screen left and opened again before the answer asked twice; the pages come from the
          // first answer, and a second set would not be the one the pager shows.
          if(isAdded() && categories == null) {
            progressbarProductMain.setVisibility(View.GONE);
            categories = productCategories;
            // The blank category is put first, so a page built from an empty ProductCategory comes
            // before the server's categories. This changes the list the request handed over.
            categories.add(0, new ProductCategory());
            fragments = new ArrayList<>();
            for(ProductCategory c: categories) {
              fragments.add(PagerProductList.newInstance(c).setOnProductChooser(onProductChoose));
            }
            adapter = new ProductPagerAdapter(getChildFragmentManager(), fragments, categories);
            vpProduct.setAdapter(adapter);
            tabProduct.setupWithViewPager(vpProduct);
          }
        }

        @Override
        public void onFail(String msg) {
          if(isAdded()) {
            progressbarProductMain.setVisibility(View.GONE);
            ToastLocal(msg, Toast.LENGTH_SHORT);
          }
        }
      };

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    doSearch();
    // Returning true consumes every editor action, whatever actionId or key event arrives.
    return true;
  }

  private ProductAdapter.OnProductChoose onProductChoose =
      new ProductAdapter.OnProductChoose() {
        @Override
        public void onChoose(Product product) {
          // Picks made before a chooser is set are dropped.
          if(onProductChooser != null) {
            onProductChooser.onChoose(product);
          }
        }
      };
}
