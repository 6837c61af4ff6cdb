/*
 * Shows a vertical list of member cards with a count label, loaded when the view is created and
 * again on each swipe-to-refresh. getData starts the spinner and sends the request. The result
 * callback refills the one list the adapter was built on, notifies the adapter and updates the
 * label. Both callbacks return at once when the fragment is no longer added, so they never touch
 * views after detach.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.MemberCardAdapter;
import com.elrevan.model.MemberCard;
import com.elrevan.request.MemberCardRequest;

import java.util.ArrayList;
import java.util.List;

public class MemberCardFragment extends BaseFragment {
    @BindView(R.id.tvTotalProduct)
    TextView tvTotalProduct;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;

    private MemberCardAdapter adapter;
    private List<MemberCard> memberCards;

    /**
     * The Bundle is attached empty; this fragment reads no arguments from it.
     */
    public static MemberCardFragment newInstance() {

        Bundle args = new Bundle();

        MemberCardFragment fragment = new MemberCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is created once per view and handed to the adapter. Later loads change this
        // same list instead of replacing it, so the adapter always draws the current contents.
        memberCards = new ArrayList<>();
        adapter = new MemberCardAdapter(memberCards);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    private MemberCardRequest.OnMemberCardResult onMemberCardResult = new MemberCardRequest.OnMemberCardResult() {
        @Override
        public void onSuccess(List<MemberCard> memberCards) {
            // A reply can arrive after the fragment is detached, and the bound views may then be
            // gone, so the callback stops here.
            if(!isAdded()) return;
            swRefresh.setRefreshing(false);
            // Here memberCards is the callback parameter, so the field has to be qualified. Emptying
            // it in place keeps the object the adapter received.
            MemberCardFragment.this.memberCards.removeAll(MemberCardFragment.this.memberCards);
            MemberCardFragment.this.memberCards.addAll(memberCards);
            adapter.notifyDataSetChanged();
            // The label gets the size of the list just received, passed through formatCurrency;
            // three cards give formatCurrency(3).
            tvTotalProduct.setText(Application.getInstance().formatCurrency(memberCards.size()));
        }

        @Override
        public void onFail(String msg) {
            if(!isAdded()) return;
            swRefresh.setRefreshing(false);
            ToastLocal(msg, Toast.LENGTH_SHORT);
        }
    };
    private void getData() {
        // On a manual refresh the swipe gesture already shows the spinner, and setting it again
        // does no harm. Both callbacks turn it off.
        swRefresh.setRefreshing(true);
        MemberCardRequest.getMemberCardCategory(onMemberCardResult);
    }
}
