package net.peltevan.app.bean.schedule;

import java.util.List;

/**
 * A task row of the add-task list. viewType 1 is the compact row and 2 the detail row; type 1
 * marks a task being edited; state 0 is not done and 1 done.
 */
public class AddTaskBean {
    private String brief;
    private String endTime;
    /**
     * users is null until setUsers is called; the list is kept as given, not copied.
     */
    private List<SelectListUser> users;
    /**
     * Defaults: viewType 0 is neither row layout, type 0 means not being edited, and state 0 means
     * not done.
     */
    private int viewType;
    private int type;
    private int state;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<SelectListUser> getUsers() {
        return users;
    }

    public void setUsers(List<SelectListUser> users) {
        this.users = users;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
