/*
 * Shows services in a tabbed pager, one PagerServiceList page per category, with a search box
 * whose text goes to the page in view. The first view creation asks ServiceRequest for categories
 * behind a progress overlay; the success callback builds the pages and the adapter, and a
 * recreated view reuses them without another request. The search button, any editor action and a
 * pause in typing all lead to doSearch, which waits for the pages to exist. The pages are created
 * without a product chooser.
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
import com.elrevan.adapter.ServicePagerAdapter;
import com.elrevan.model.ServiceCategory;
import com.elrevan.request.ServiceRequest;
import com.elrevan.utils.AppLog;
import com.elrevan.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class ServicesFragment extends BaseFragment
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

  private ServicePagerAdapter adapter;
  private List<ServiceCategory> categories;
  /**
   * Filled in the success callback and index-aligned with categories, so pager position i searches
   * fragments.get(i).
   */
  private List<PagerServiceList> fragments;
  private Handler handler;

  public static ServicesFragment newInstance() {
    Bundle args = new Bundle();
    ServicesFragment fragment = new ServicesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_service, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Built on the UI thread so delayed searches run there. It must exist before the watcher below
    // can post to it.
    handler = new Handler();

    edSearch.setOnEditorActionListener(this);

    // The watcher is added after this call. Typing before the categories arrive still posts a
    // search, which doSearch drops while fragments is null.
    initServiceCategories();

    edSearch.addTextChangedListener(onTextChangeListener);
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
      // By the time the delay ends, the fragment may be detached and its views unbound.
      if(isAdded()) {
        doSearch();
      }
    }
  };

  private void doSearch() {
    if(fragments == null) {
      return;
    }
    // With two server categories there are three pages, so getCurrentItem returns 0 to 2, and each
    // of those is a valid index into fragments.
    fragments.get(vpProduct.getCurrentItem()).doSearch(edSearch.getText().toString());
  }

  private void initServiceCategories() {
    // Reached again when the view is recreated on a kept instance. A fresh adapter is needed
    // because the pager is a new view.
    if(this.categories != null) {
      progressbarProductMain.setVisibility(View.GONE);
      adapter = new ServicePagerAdapter(getChildFragmentManager(), fragments, categories);
      vpProduct.setAdapter(adapter);
      tabProduct.setupWithViewPager(vpProduct);
      return;
    }
    progressbarProductMain.setVisibility(View.VISIBLE);
    ServiceRequest.getServiceCategory(onServiceCategoryResult);
  }

  private ServiceRequest.OnServiceCategoryResult onServiceCategoryResult =
      new ServiceRequest.OnServiceCategoryResult() {
        @Override
        public void onSuccess(List<ServiceCategory> serviceCategories) {
          // A screen left and opened again before the answer asked twice; the pages come from the
          // first answer, and a second set would not be the one the pager shows.
          if(isAdded() && categories == null) {
            progressbarProductMain.setVisibility(View.GONE);
            categories = serviceCategories;
            // The empty ServiceCategory at index 0 puts its page before the server's categories.
            // This edits the list the request passed in.
            categories.add(0, new ServiceCategory());
            fragments = new ArrayList<>();
            for(ServiceCategory c: categories) {
              fragments.add(PagerServiceList.newInstance(c));
            }
            adapter = new ServicePagerAdapter(getChildFragmentManager(), fragments, categories);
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
    // Returning true consumes the action whatever its id, so every editor action runs a search.
    return true;
  }
}
