/*
 * Drives a city-picker screen. It holds the view it was built with, turns screen events into calls
 * on that view, and supplies a fixed list of cities grouped by letter, parsed from JSON embedded
 * in the source. On creation it asks the view to set up its list adapter. A touch on the letter
 * index is reduced to its first char and passed to the view. The back control closes the fragment,
 * and picking a row hands the chosen name back through the view as a result. The only state is the
 * view reference, so once the presenter is built its event methods can be called in any order, and
 * the city list is rebuilt from the string on each getCities call rather than cached.
 */
package net.peltevan.app.frgschedule.frgselectcity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.schedule.City;

/**
 * Every method here either forwards straight to mView or parses the embedded list. None reads or
 * writes anything inherited from BaseFrgPresenter, so changes to the base class only matter to
 * this class through its public surface.
 */
public class SelectCityPresenter extends BaseFrgPresenter {

    /**
     * The presenter's only state is the view it reports to, assigned once in the constructor and
     * never replaced. It is never checked for null. A null view is accepted at construction and
     * only fails, with a NullPointerException, on the first method that forwards to it.
     */
    private SelectCityView mView;

    /**
     * The view is passed in rather than looked up, so the presenter does no Android lookups of its
     * own, and any SelectCityView implementation can stand behind it.
     */
    public SelectCityPresenter(SelectCityView view) {
        // The reference is stored as given. Every later event call goes to this same object, so
        // the view must stay valid for as long as events can arrive.
        mView = view;
    }

    /**
     * Meant to run when the screen is created. All setup is delegated to the view. Nothing here
     * records that it already ran, so a second call asks the view to set its adapter again.
     */
    public void onCreate() {
        // No data is passed to setCitiesAdapter, and the presenter keeps no list between calls.
        // Whatever the adapter shows has to come from a separate fetch, such as a call to
        // getCities.
        mView.setCitiesAdapter();
    }

    /**
     * Only the first char of s is used, so a label like "AB" is sent as 'A'. An empty string makes
     * charAt(0) throw StringIndexOutOfBoundsException, and a null string throws
     * NullPointerException; neither is guarded. The embedded list has entries for every letter
     * from A to Z except I, O, U and V, so a touch on one of those four reaches the view with no
     * entries behind it.
     */
    public void onTouchingLetterChanged(String s) {
        // The view's sideBarTouch is called with that single char. Nothing here checks that the char
        // has a matching group in the city list.
        mView.sideBarTouch(s.charAt(0));
    }

    /**
     * Dispatches by view id so one listener can serve several controls. Only the back control is
     * handled; a click from any other view falls through the switch and does nothing.
     */
    public void onClick(View v) {
        // getId() gives the id assigned in the layout. A view without one returns View.NO_ID,
        // which matches no case and is ignored like any other unhandled id.
        switch (v.getId()) {
            // Back closes the fragment without going through finishForResult, so on this path no
            // city name is reported to whoever opened the screen.
            case R.id.tv_back:
                // Closing is left to the view, which owns the fragment; the presenter never
                // touches the fragment directly.
                mView.fragmentFinish();
                // The break stops this case from running into any case added below it. Without it,
                // a new case placed after this one would also run on every back click.
                break;
        }
    }

    /**
     * Passes the tapped name through unchanged. The presenter does not check that it is one of the
     * names from getCities, so whatever string the list hands in, including an empty or null one,
     * becomes the result.
     */
    public void onItemClick(String cityName) {
        // Finishing the screen and delivering the name are both left to the view. This is the only
        // path here that ends the screen with a chosen city.
        mView.finishForResult(cityName);
    }


    /**
     * 获取全国城市名及其首字母
     */
    public ArrayList<City> getCities() {
        // The anonymous TypeToken subclass keeps ArrayList<City> available at runtime despite
        // generic erasure. If ArrayList.class were passed instead, Gson would fill the list with
        // its own map objects, and reading an element as City would then throw ClassCastException.
        Type type = new TypeToken<ArrayList<City>>() {
        }.getType();
        // Left unassigned here; it gets its only value from fromJson below and is returned as is.
        ArrayList<City> mCities;
        // A fresh Gson with default settings. JSON keys map to City fields by their Java names, so
        // the keys cityName and firstLetter must match City's field names (or its serialized
        // names). A mismatched key is skipped silently and leaves that field null instead of
        // failing.
        Gson gson = new Gson();
        // Each object holds a city name and the capital letter of its group, and the objects come
        // in contiguous runs by letter from A to Z. A group therefore starts at the first entry
        // whose firstLetter differs from the one before it. For example, the three E entries sit
        // between the last D entry and the first F entry, so jumping to 'E' means finding the
        // first of those three. The letter is written by hand, not derived from the name, so a new
        // city needs its letter set and must go inside its letter's run to keep the runs
        // contiguous. The final object has no trailing comma, so anything appended after it needs
        // a comma added first.
        mCities = gson.fromJson("[" +
                "{\"cityName\":\"鞍山\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"安庆\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"安阳\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"阿坝\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"安顺\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"安康\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"阿里\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"阿勒泰\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"阿克苏\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"阿拉尔\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"阿拉善盟\",\"firstLetter\":\"A\"}," +
                "{\"cityName\":\"澳门\",\"firstLetter\":\"A\"}," +

                "{\"cityName\":\"北京\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"保定\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"本溪\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"白城\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"白山\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"蚌埠\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"亳州\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"滨州\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"白银\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"巴中\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"毕节\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"白沙\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"保亭\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"保山\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"宝鸡\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"百色\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"北海\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"博尔塔拉\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"巴音郭楞\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"包头\",\"firstLetter\":\"B\"}," +
                "{\"cityName\":\"巴彦淖尔\",\"firstLetter\":\"B\"}," +

                "{\"cityName\":\"重庆\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"承德\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"沧州\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"长治\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"朝阳\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"常州\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"滁州\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"巢湖\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"池州\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"长沙\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"郴州\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"常德\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"潮州\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"成都\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"澄迈\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"昌江\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"楚雄\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"崇左\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"昌都\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"昌吉\",\"firstLetter\":\"C\"}," +
                "{\"cityName\":\"赤峰\",\"firstLetter\":\"C\"}," +

                "{\"cityName\":\"大同\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"大连\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"丹东\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"大兴安岭\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"大庆\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"德州\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"东营\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"东莞\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"定西\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"达州\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"德阳\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"儋州\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"东方\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"定安\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"德宏\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"大理\",\"firstLetter\":\"D\"}," +
                "{\"cityName\":\"迪庆\",\"firstLetter\":\"D\"}," +

                "{\"cityName\":\"鄂州\",\"firstLetter\":\"E\"}," +
                "{\"cityName\":\"恩施\",\"firstLetter\":\"E\"}," +
                "{\"cityName\":\"鄂尔多斯\",\"firstLetter\":\"E\"}," +

                "{\"cityName\":\"抚顺\",\"firstLetter\":\"F\"}," +
                "{\"cityName\":\"阜新\",\"firstLetter\":\"F\"}," +
                "{\"cityName\":\"阜阳\",\"firstLetter\":\"F\"}," +
                "{\"cityName\":\"福州\",\"firstLetter\":\"F\"}," +
                "{\"cityName\":\"抚州\",\"firstLetter\":\"F\"}," +
                "{\"cityName\":\"佛山\",\"firstLetter\":\"F\"}," +
                "{\"cityName\":\"防城港\",\"firstLetter\":\"F\"}," +

                "{\"cityName\":\"赣州\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"广州\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"甘南\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"广安\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"甘孜\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"广元\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"贵阳\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"果洛\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"桂林\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"贵港\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"固原\",\"firstLetter\":\"G\"}," +
                "{\"cityName\":\"高雄\",\"firstLetter\":\"G\"}," +

                "{\"cityName\":\"邯郸\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"衡水\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"葫芦岛\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"哈尔滨\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"鹤岗\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"黑河\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"淮安\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"杭州\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"湖州\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"合肥\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"淮南\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"淮北\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"黄山\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"菏泽\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"鹤壁\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"黄冈\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"黄石\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"衡阳\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"怀化\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"惠州\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"河源\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"海口\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"红河\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"海北\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"海东\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"黄南\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"海南\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"海西\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"汉中\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"贺州\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"河池\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"哈密\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"和田\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"呼伦贝尔\",\"firstLetter\":\"H\"}," +
                "{\"cityName\":\"呼和浩特\",\"firstLetter\":\"H\"}," +

                "{\"cityName\":\"晋中\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"晋城\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"锦州\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"吉林\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"鸡西\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"佳木斯\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"嘉兴\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"金华\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"九江\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"吉安\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"景德镇\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"济南\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"济宁\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"济源\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"焦作\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"荆州\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"荆门\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"揭阳\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"江门\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"金昌\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"嘉峪关\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"酒泉\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"基隆\",\"firstLetter\":\"J\"}," +
                "{\"cityName\":\"嘉义\",\"firstLetter\":\"J\"}," +

                "{\"cityName\":\"开封\",\"firstLetter\":\"K\"}," +
                "{\"cityName\":\"昆明\",\"firstLetter\":\"K\"}," +
                "{\"cityName\":\"克州\",\"firstLetter\":\"K\"}," +
                "{\"cityName\":\"克拉玛依\",\"firstLetter\":\"K\"}," +
                "{\"cityName\":\"喀什\",\"firstLetter\":\"K\"}," +

                "{\"cityName\":\"廊坊\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"临汾\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"吕梁\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"辽阳\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"辽源\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"连云港\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"丽水\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"六安\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"龙岩\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"临沂\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"莱芜\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"聊城\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"洛阳\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"漯河\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"娄底\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"兰州\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"陇南\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"泸州\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"乐山\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"凉山\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"六盘水\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"临高\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"乐东\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"陵水\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"临沧\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"丽江\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"来宾\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"柳州\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"拉萨\",\"firstLetter\":\"L\"}," +
                "{\"cityName\":\"林芝\",\"firstLetter\":\"L\"}," +

                "{\"cityName\":\"牡丹江\",\"firstLetter\":\"M\"}," +
                "{\"cityName\":\"马鞍山\",\"firstLetter\":\"M\"}," +
                "{\"cityName\":\"茂名\",\"firstLetter\":\"M\"}," +
                "{\"cityName\":\"梅州\",\"firstLetter\":\"M\"}," +
                "{\"cityName\":\"绵阳\",\"firstLetter\":\"M\"}," +
                "{\"cityName\":\"眉山\",\"firstLetter\":\"M\"}," +

                "{\"cityName\":\"南京\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"南通\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"宁波\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"宁德\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"南平\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"南昌\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"南阳\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"宁夏\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"南充\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"内江\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"怒江\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"南宁\",\"firstLetter\":\"N\"}," +
                "{\"cityName\":\"那曲\",\"firstLetter\":\"N\"}," +

                "{\"cityName\":\"盘锦\",\"firstLetter\":\"P\"}," +
                "{\"cityName\":\"莆田\",\"firstLetter\":\"P\"}," +
                "{\"cityName\":\"萍乡\",\"firstLetter\":\"P\"}," +
                "{\"cityName\":\"平顶山\",\"firstLetter\":\"P\"}," +
                "{\"cityName\":\"濮阳\",\"firstLetter\":\"P\"}," +
                "{\"cityName\":\"平凉\",\"firstLetter\":\"P\"}," +
                "{\"cityName\":\"攀枝花\",\"firstLetter\":\"P\"}," +
                "{\"cityName\":\"普洱\",\"firstLetter\":\"P\"}," +

                "{\"cityName\":\"秦皇岛\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"齐齐哈尔\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"七台河\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"衢州\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"泉州\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"青岛\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"潜江\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"清远\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"庆阳\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"黔南\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"黔东南\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"黔西南\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"琼海\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"琼中\",\"firstLetter\":\"Q\"}," +
                "{\"cityName\":\"曲靖\",\"firstLetter\":\"Q\"}," +

                "{\"cityName\":\"日照\",\"firstLetter\":\"R\"}," +
                "{\"cityName\":\"日喀\",\"firstLetter\":\"R\"}," +

                "{\"cityName\":\"上海\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"石家庄\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"朔州\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"沈阳\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"四平\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"松原\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"双鸭山\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"绥化\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"苏州\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"宿迁\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"绍兴\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"宿州\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"厦门\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"三明\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"上饶\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"商丘\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"三门峡\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"神农架\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"十堰\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"随州\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"邵阳\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"汕尾\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"韶关\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"汕头\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"深圳\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"遂宁\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"三亚\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"商洛\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"山南\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"石嘴山\",\"firstLetter\":\"S\"}," +
                "{\"cityName\":\"石河子\",\"firstLetter\":\"S\"}," +

                "{\"cityName\":\"天津\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"唐山\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"太原\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"铁岭\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"通化\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"泰州\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"台州\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"铜陵\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"泰安\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"天门\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"天水\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"铜仁\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"屯昌\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"铜川\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"塔城\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"吐鲁番\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"图木舒克\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"通辽\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"台北\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"台中\",\"firstLetter\":\"T\"}," +
                "{\"cityName\":\"台南\",\"firstLetter\":\"T\"}," +

                "{\"cityName\":\"无锡\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"温州\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"芜湖\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"潍坊\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"威海\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"武汉\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"武威\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"五指山\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"文昌\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"万宁\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"文山\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"渭南\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"梧州\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"吴忠\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"乌鲁木齐\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"五家渠\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"乌海\",\"firstLetter\":\"W\"}," +
                "{\"cityName\":\"乌兰察布\",\"firstLetter\":\"W\"}," +

                "{\"cityName\":\"邢台\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"忻州\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"徐州\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"宣城\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"新余\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"新乡\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"许昌\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"信阳\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"襄阳\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"孝感\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"咸宁\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"仙桃\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"湘潭\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"湘西\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"西双版纳\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"西宁\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"西安\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"咸阳\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"锡林郭勒盟\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"兴安盟\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"新竹\",\"firstLetter\":\"X\"}," +
                "{\"cityName\":\"香港\",\"firstLetter\":\"X\"}," +

                "{\"cityName\":\"阳泉\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"运城\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"营口\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"延边\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"伊春\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"扬州\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"盐城\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"鹰潭\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"宜春\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"烟台\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"宜昌\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"岳阳\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"益阳\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"永州\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"阳江\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"云浮\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"宜宾\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"雅安\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"玉溪\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"玉树\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"延安\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"榆林\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"玉林\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"银川\",\"firstLetter\":\"Y\"}," +
                "{\"cityName\":\"伊犁\",\"firstLetter\":\"Y\"}," +

                "{\"cityName\":\"张家口\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"镇江\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"舟山\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"漳州\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"淄博\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"枣庄\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"郑州\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"周口\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"驻马店\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"株洲\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"张家界\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"珠海\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"肇庆\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"湛江\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"中山\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"张掖\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"自贡\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"资阳\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"遵义\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"昭通\",\"firstLetter\":\"Z\"}," +
                "{\"cityName\":\"中卫\",\"firstLetter\":\"Z\"}" +
                "]", type);
        // Never null here, because the input is a non-empty JSON array. Each call parses the
        // string again and returns a new list of new City objects, so a caller that sorts, filters
        // or edits its copy does not change what the next call returns, at the cost of repeating
        // the whole parse every time.
        return mCities;
    }


}
