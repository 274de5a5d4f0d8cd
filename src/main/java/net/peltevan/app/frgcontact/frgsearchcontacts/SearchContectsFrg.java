/*
 * Lets the user search users loaded from the local database by name, nickname or mobile, and open
 * one user's detail page. On injection the fragment gets its presenter and attaches itself, and
 * the presenter hands the loaded list back through getAllContects. Each text change filters users
 * into result and rebinds the list view. A tapped row's position is looked up in result to pass
 * that user's id on. The presenter also calls getReadContactsPermission from its worker thread to
 * decide which users it includes.
 */
package net.peltevan.app.frgcontact.frgsearchcontacts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.adapter.SearchLocalContactsAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.UserDetailBean;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.ClearableEditText;

public class SearchContectsFrg extends BaseMvpFragment implements SearchContectsView, View.OnClickListener,TextWatcher,AdapterView.OnItemClickListener{

    @Inject
    SearchContectsPresenter mPresenter;
    ClearableEditText tv_search;
    TextView tv_back;
    ListView lv_users;
    /**
     * Full list from the presenter. The filter only reads it, and getAllContects replaces the
     * reference.
     */
    List<UserDetailBean> users;
    SearchLocalContactsAdapter contactsAdapter;
    List<UserDetailBean> result;
    @Override
    public void inject() {
        super.inject();
        // The activity component must exist before it can inject this fragment, and that injection
        // fills mPresenter, which attachView below needs.
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        // result backs the adapter and is indexed by onItemClick, so it must exist before any text
        // change or tap.
        result=new ArrayList<>();
        // Attaching also starts the background load, so users stays empty until getAllContects is
        // called on the main thread.
        users=new ArrayList<>();
        mPresenter.attachView(this);
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_search_contects;
    }

    @Override
    public void initView(View view) {
        tv_search = (ClearableEditText) view.findViewById(R.id.tv_search);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        lv_users= (ListView) view.findViewById(R.id.lv_users);
    }

    @Override
    protected void bindingEvent() {
        tv_back.setOnClickListener(this);
        tv_search.addTextChangedListener(this);
        lv_users.setOnItemClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public void getAllContects(List<UserDetailBean> users) {
        // The presenter's list replaces the empty placeholder rather than being added to it.
        this.users=users;
        // Text typed while the list was loading is filtered now.
        if(tv_search.length()>0) onTextChanged(tv_search.getText(),0,0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                fragmentFinish();
                break;
            default:break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Rebuilds result on every keystroke with a case-sensitive substring match on user name,
     * nickname or mobile. An empty query matches every user, so clearing the box shows the full
     * list. Text typed before the load finishes matches nothing until the list arrives.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        result.clear();
        for(UserDetailBean user:users){
            if(user.getUserName().contains(tv_search.getText().toString())||user.getNickName().contains(tv_search.getText().toString())||user.getMobile().contains(tv_search.getText().toString())){
                result.add(user);
            }
        }
        // A fresh adapter over result is set on every change, so a tap at position p refers to
        // result.get(p).
        contactsAdapter=new SearchLocalContactsAdapter(getContext(),result);
        lv_users.setAdapter(contactsAdapter);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle=new Bundle();
        // The id is sent as a String under "userId", which UserDetailFrg.getUserInfo reads back
        // with getString; for example, id 42 becomes "42".
        bundle.putString("userId",String.valueOf(result.get(position).getUserId()));
        ActivitySwitcher.startFragment(getActivity(),UserDetailFrg.class,bundle);
    }

    @Override
    public boolean getReadContactsPermission() {
        // From API 23 READ_CONTACTS is a runtime permission and is checked here. Below that it is
        // granted at install, so the method returns true. The presenter uses the answer to decide
        // whether users with isRegistered other than 1 are listed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS)==PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
}
