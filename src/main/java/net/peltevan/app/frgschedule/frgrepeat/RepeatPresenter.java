/*
 * Turns RepeatFrg's clicks into actions on RepeatView, holding no state of its own. Each row maps
 * to a frequency code (9 for never, 0 to 3 for daily to yearly), and the end-time row opens a date
 * dialog whose confirm writes the picked date back through setEndTime.
 */
package net.peltevan.app.frgschedule.frgrepeat;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.widget.DateTimePicker;

public class RepeatPresenter extends BaseFrgPresenter {
    private RepeatView mView;

    public RepeatPresenter(RepeatView view) {
        mView = view;
    }

    /**
     * Called from the view's initView once its widgets exist, to fill them from the arguments.
     */
    public void onCreate() {
        mView.setRepeat();
    }

    public void onClick(View v) {
        // IDs without a case, such as clicks from unlisted views, are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                mView.fragmentFinish();
                break;
            case R.id.tv_determine:
                mView.finishForResult();
                break;
            case R.id.tv_back_text:
                mView.fragmentFinish();
                break;
            case R.id.tv_item_never:
                mView.setFrequency(9);
                break;
            case R.id.tv_item_everyday:
                mView.setFrequency(0);
                break;
            case R.id.tv_item_everyweek:
                mView.setFrequency(1);
                break;
            case R.id.tv_item_everymonth:
                mView.setFrequency(2);
                break;
            case R.id.tv_item_everyyear:
                mView.setFrequency(3);
                break;

            case R.id.prl_item_end_time:
                // The picker starts from the current end time.
                final DateTimePicker view = new DateTimePicker(mView.getContext(), DateTimePicker.TYPE_Y_M_D, mView.getEndTime());
                AlertDialog dialog_time = new AlertDialog.Builder(mView.getContext())
                        .setTitle("选择时间")
                        .setView(view)
                        .setNegativeButton(mView.getContext().getString(R.string.cancel), null)
                        .setPositiveButton(mView.getContext().getString(R.string.determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mView.setEndTime(view.getDate());
                            }
                        })
                        .show();
                // AlertDialog creates its buttons only when shown, so the colours are set after
                // show(); before that getButton returns null.
                dialog_time.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mView.getContext().getResources().getColor(R.color.light_gray));
                dialog_time.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mView.getContext().getResources().getColor(R.color.color_467fff));
                break;
        }
    }

}
