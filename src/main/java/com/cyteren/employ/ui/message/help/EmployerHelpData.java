/*
 * Builds seven fixed question-and-answer help entries for the employer side and caches them in a
 * shared static list. The getter fills the list on its first call and afterwards returns that same
 * list object, so every caller sees and can change one shared instance.
 */
package com.cyteren.employ.ui.message.help;

import com.cyteren.employ.bean.JobHelpBean;

import java.util.ArrayList;
import java.util.List;

public class EmployerHelpData {

    /**
     * Public, static and mutable, so an entry that any code adds or removes here is visible to
     * every later caller of getHelpItems.
     */
    public static List<JobHelpBean> helpItems = new ArrayList<>();

    /**
     * Fills the shared list on first use and returns it.
     */
    public static List<JobHelpBean> getHelpItems() {
        // Any non-empty list counts as already filled, so the entries are built only once; if the
        // list is later cleared, the next call appends all seven again.
        if (helpItems.size() > 0) {
            return helpItems;
        }

        // Each entry pairs one question string with a fresh list holding exactly one answer child,
        // so no two entries share an answer list.
        List<JobHelpBean.JobHelpChildBean> childBeanList1 = new ArrayList<>();
        childBeanList1.add(new JobHelpBean.JobHelpChildBean("成为会员或粉丝数达到1000即可发长视频。"));
        helpItems.add(new JobHelpBean("怎样才能发一分钟的社交动态？", childBeanList1));

        List<JobHelpBean.JobHelpChildBean> childBeanList2 = new ArrayList<>();
        childBeanList2.add(new JobHelpBean.JobHelpChildBean("先前往“我的企业认证”填写认证信息，审核通过后，可发布职位等待求职者向您投递简历或前往“匠人村”邀请求职者面试。"));
        helpItems.add(new JobHelpBean("如何快速招聘？", childBeanList2));

        List<JobHelpBean.JobHelpChildBean> childBeanList3 = new ArrayList<>();
        childBeanList3.add(new JobHelpBean.JobHelpChildBean("我们会根据您举报的内容进行核实，如果您举报的内容属实且对其他用户及星河招聘有不良影响，将对此用户进行封号处理。"));
        helpItems.add(new JobHelpBean("我举报了企业、职位、求职者、动态以后会怎样？", childBeanList3));

        List<JobHelpBean.JobHelpChildBean> childBeanList4 = new ArrayList<>();
        childBeanList4.add(new JobHelpBean.JobHelpChildBean("视频面试即在线一对一视频通话进行面试，您可通过视频面试快速面试，无需求职者来回奔波"));
        helpItems.add(new JobHelpBean("什么是视频面试？", childBeanList4));


        List<JobHelpBean.JobHelpChildBean> childBeanList5 = new ArrayList<>();
        childBeanList5.add(new JobHelpBean.JobHelpChildBean("为了保证您发布的职位的真实性以及求职者的安全考虑，我们需要一些可以代表您企业的信息进行核实。"));
        helpItems.add(new JobHelpBean("为什么必须认证才能做其他操作？", childBeanList5));


        List<JobHelpBean.JobHelpChildBean> childBeanList6 = new ArrayList<>();
        childBeanList6.add(new JobHelpBean.JobHelpChildBean("可以邀请面试"));
        helpItems.add(new JobHelpBean("点击不合适了以后还能邀面试吗？", childBeanList6));


        List<JobHelpBean.JobHelpChildBean> childBeanList7 = new ArrayList<>();
        childBeanList7.add(new JobHelpBean.JobHelpChildBean("刷新职位后您的职位在企业城最新、搜索中展示在前10的位置，在您之后刷新的简历在您之上，会员用户每天每个职位赠送一次免费刷新机会（今日新发布的职位不算入其中），免费刷新机会使用完以后想要再次刷新每次需花费10美贝，每天最多3次（免费次数不算入其中）"));
        helpItems.add(new JobHelpBean("刷新职位有什么作用？", childBeanList7));

        // Returns the cached list itself, not a copy, with entries in the order they were appended
        // above.
        return helpItems;
    }

}
