/*
 * Wraps a list of ResumeStateBean rows under the resume field.
 */
package com.cyteren.employ.bean;

import java.util.List;

public class ReceiveResumeBean {
    public List<ResumeStateBean> resume;
}
