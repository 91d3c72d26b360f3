/*
 * Two-level help list: each section title owns a list of child entries, and each child holds one
 * message string. All values are set in constructors and only read afterwards.
 */
package com.cyteren.employ.bean;

import java.util.List;

public class JobHelpBean {
    private String title;
    private List<JobHelpChildBean> jobHelpChildBeans;

    public JobHelpBean(String title, List<JobHelpChildBean> jobHelpChildBeans) {
        this.title = title;
        this.jobHelpChildBeans = jobHelpChildBeans;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the list passed to the constructor, not a copy.
     */
    public List<JobHelpChildBean> getJobHelpChildBeans() {
        return jobHelpChildBeans;
    }

    public static class JobHelpChildBean {
        private String message;

        public JobHelpChildBean(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
