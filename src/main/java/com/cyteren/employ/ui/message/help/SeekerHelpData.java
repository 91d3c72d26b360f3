/*
 * Builds six fixed question-and-answer help entries for the job-seeker side and caches them in a
 * shared static list. The first call fills the list, and each later call returns that same list
 * object unchanged, so all callers share one instance.
 */
package com.cyteren.employ.ui.message.help;

import com.cyteren.employ.bean.JobHelpBean;

import java.util.ArrayList;
import java.util.List;

public class SeekerHelpData {

    /**
     * Public, static and mutable, so an entry that any code adds or removes here is seen by every
     * later call to getHelpItems.
     */
    public static List<JobHelpBean> helpItems = new ArrayList<>();

    /**
     * Fills the shared list on first use and returns it.
     */
    public static List<JobHelpBean> getHelpItems() {
        // A list with at least one entry is treated as filled; if it is emptied, the next call
        // appends all six entries again.
        if (helpItems.size() > 0) {
            return helpItems;
        }

        // Each entry gets its own one-element answer list built right before it is added.
        List<JobHelpBean.JobHelpChildBean> childBeanList1 = new ArrayList<>();
        childBeanList1.add(new JobHelpBean.JobHelpChildBean("成为会员或粉丝数达到1000即可发长视频。"));
        helpItems.add(new JobHelpBean("怎样才能发一分钟的社交动态？", childBeanList1));

        List<JobHelpBean.JobHelpChildBean> childBeanList2 = new ArrayList<>();
        childBeanList2.add(new JobHelpBean.JobHelpChildBean("前往 “我的-个人资料”页面点击编辑资料，编辑资料中至少将标有*的内容完善即可投递简历或在线聊天。"));
        helpItems.add(new JobHelpBean("简历完善到什么程度就能找工作了？", childBeanList2));


        List<JobHelpBean.JobHelpChildBean> childBeanList3 = new ArrayList<>();
        childBeanList3.add(new JobHelpBean.JobHelpChildBean("屏蔽公司后此公司不会在各个入口看见您，包括您的动态，但您可以看到对方。您想要联系此公司需要先取消屏蔽，您关注此公司对方不会知道，一个求职者最多可以屏蔽14个企业"));
        helpItems.add(new JobHelpBean("屏蔽公司的作用是什么？", childBeanList3));

        List<JobHelpBean.JobHelpChildBean> childBeanList4 = new ArrayList<>();
        childBeanList4.add(new JobHelpBean.JobHelpChildBean("刷新后可将您的简历在匠人村最新及搜索显示在前十位（若其他求职者在您之后刷新即此求职者的简历在您之上）；每位用户每天1次免费刷新机会，次日清零"));
        helpItems.add(new JobHelpBean("刷新简历有什么用？", childBeanList4));


        List<JobHelpBean.JobHelpChildBean> childBeanList5 = new ArrayList<>();
        childBeanList5.add(new JobHelpBean.JobHelpChildBean("我们会根据您举报的内容进行核实，如果您举报的内容属实且对其他用户及星河招聘有不良影响，将对此用户进行封号处理。"));
        helpItems.add(new JobHelpBean("我举报了企业、职位、求职者、动态以后会怎样？", childBeanList5));

        List<JobHelpBean.JobHelpChildBean> childBeanList6 = new ArrayList<>();
        childBeanList6.add(new JobHelpBean.JobHelpChildBean("视频面试即在线一对一视频通话进行面试，您可通过视频面试快速面试。"));
        helpItems.add(new JobHelpBean("什么是视频面试？", childBeanList6));

        // Returns the shared list itself, holding the six entries in the order appended.
        return helpItems;
    }

}
