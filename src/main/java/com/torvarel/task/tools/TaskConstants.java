/*
 * String codes for task status and for task definition types. The two type codes decide whether
 * starting a task opens TaskSubmitActivity.
 */
package com.torvarel.task.tools;

public class TaskConstants {

    public static final String TASK_STATUS_REJECTED = "REJECTED";

    public static final String TASK_STATUS_PENDING = "PENDING";

    public static final String TASK_STATUS_COMPLETED = "COMPLETED";

    /* 任务分发模式 */
    public static final String TASKDEFINETYPE_SHOW_TICKET = "showTicket";

    public static final String TASKDEFINETYPE_SHOW_POP = "showPop";
}
