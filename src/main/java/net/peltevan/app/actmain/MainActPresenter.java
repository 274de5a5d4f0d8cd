/*
 * Drives MainAct's tabs and push-client binding: it forwards tab positions to the attached view
 * and sends the binding request through the data manager. The view must be attached with
 * attachView before any other call, since every method uses it. bindClient does its network work
 * on the io scheduler and reports back on the main thread as a toast.
 */
package net.peltevan.app.actmain;

import javax.inject.Inject;

import net.peltevan.app.base.baseact.BaseActPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.data.MyDataManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActPresenter extends BaseActPresenter<MainActView> {
    private MainActView mainActView;

    MyDataManager dataManager;

    @Inject
    public MainActPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(MainActView mainActView){
        this.mainActView = mainActView;
    }


    public void onCreate(int position) {
       // getFragments must run first, because showFragment walks the fragment list that it builds.
       mainActView.getFragments();
       mainActView.showFragment(position);
    }

    public void onRadioGroupClick(int position) {
        mainActView.showFragment(position);
    }

    /**
     * 绑定个推cid
     */
    public void bindClient(String ocKey,String clientId) {
        dataManager.bindClient(ocKey, clientId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mainActView.showMessage("绑定clientId失败，请检查网络连接");

            }

            @Override
            public void onNext(Result result) {
                mainActView.showMessage(result.getContent());
            }
        });
    }
}
