package com.quabeNor.zhuxinIntelligence.entity;

/**
 * Has only static constants and no instance state, so every value is read through the class name
 * without constructing anything.
 */
public class PrimaryUrl {

    //    图片访问地址
    public final static String IMAGE_URL = "http://oss.factory.example/";

    /**
     * Base host for the relative paths in this class; it carries scheme, host and port 8035 but no
     * trailing slash. Adding one here would produce a double slash when a path is joined to it.
     */
    public final static String PRIMARY_URL = "http://gc.factory.example:8035";
    //    用户协议
    public final static String SERVICE_URL = "http://web.agreement.example/docs/service";
    //隐私政策
    public final static String POLICY_URL = "http://web.agreement.example/docs/policy";
    //注册
    public static final String APPLY_URL = "/factory_api/account_apply";
    //忘记密码步骤
    public static final String RESET_URL = "/factory_api/employee/reset";
    //修改员工姓名
    public static final String RESET_NAME_URL = "/factory_api/employee/resetName";
    //发送短信
    public static final String SMS_URL = "/factory_api/service/send_verify_sms_code/";
    //验证短信
    public static final String VERIFY_URL = "/factory_api/service/verify_sms_code";
    //获取本月日报
    public static final String MONTH_WORK_URL = "/factory_api/work_count/app/day/count";
    //获取指定日期日报
    public static final String DAY_WORK_URL = "/factory_api/work_count/app/day/detail";
    //登陆
    public static final String LOGIN_URL = "/factory_api/employee/login";
    //获取仓库种类
    public static final String APP_STORAGE_URL = "/factory_api/store_item/stores";

    //获取工程进度详情tip1
    public static final String FLOWABLE_DETAIL_URL = "/factory_api/flow/app/flowable";
    //获取项目详情
    public static final String PROJECT_DETAIL_URL = "/factory_api/project/appInfo/";
    /**
     * Unlike PROJECT_DETAIL_URL above, this path has no trailing slash, so it is a complete
     * address rather than a prefix for another segment.
     */
    public static final String PROJECT_List_URL = "/factory_api/project/appList";
    //工艺流程旁边数量显示
    public static final String CATEGORY_COUNT_URL = "/factory_api/flow/app/count/";
    //工艺流程列表
    public static final String APP_LIST_URL = "/factory_api/flow/app/list";
    /**
     * Extends APP_LIST_URL by the segment /item. A change to one of the two paths does not alter
     * the other.
     */
    public static final String APP_REWORK_URL = "/factory_api/flow/app/list/item";
    //工艺流程搜索
    public static final String APP_SEARCH_URL = "/factory_api/flow/app/search";
    //工艺流程详情
    public static final String APP_DETAIL_URL = "/factory_api/flow/app/detail";

    //    获取物流详情
    public final static String SHIPMENT_DETAILS_URL = "/factory_api/ship/appInfo/";
    //    物流日志
    public final static String SHIPMENT_LOG_URL = "/factory_api/ship/log/";
    //    物流项目
    public final static String SHIPMENT_PROJECT_URL = "/factory_api/ship/appList";
    //    创建项目
    public final static String SHIPMENT_URL = "/factory_api/shipment/app";
    //    获取发货单列表
    public final static String SHIPMENT_DATA_LIST_URL = "/factory_api/flow/app/shipment/list";
    //   自己生产项目
    public final static String APP_DATA_LIST_URL = "/factory_api/flow/app/detail/list";
    //    获取项目二维码
    public final static String PROJECT_CODE = "/factory_api/task/qrcode/final/";
    //   发货项目操作
    public final static String SHIPMENT_OPERATION_URL = "/factory_api/shipment/app/operation";
    //    获取发货项目日志
    public final static String SEND_PRODUCT_DIARY = "/factory_api/shipment/log/";
    //    获取项目日志
    public final static String PRODUCT_DIARY = "/factory_api/task/log/";
    //    获取项目列表
    public final static String APP_DATA_URL = "/factory_api/flow/app/productData";
    //    生产产品扫码
    public final static String APP_SCAN_URL = "/factory_api/flow/app/scan/";
    //    获取生产进度
    public final static String APP_PRODUCT_RECORD = "/factory_api/flow_log/productionDetail/";
    //    获取产品详情
    public final static String PRODUCT_DATA_URL = "/factory_api/task/productData";
    //    我的转换
    public final static String HANDOVER_PRODUCT_URL = "/factory_api/task_turn/app/product";
    //    扫描反馈给管理员
    public final static String SCANNING_HISTORY = "/factory_api/task/scanning";
    //    项目自己生产阶段
    public final static String HANDOVER_EMPLOYEE_URL = "/factory_api/task_turn/app/employee";
    //    产品改变状态
    public final static String PRODUCT_STATUS = "/factory_api/task/product/status";
    //    获取产品二维码
    public final static String PRODUCT_MESSAGE = "/factory_api/task/final/";
    //    获取发货项目二维码
    public final static String SHIPMENT_CODE_URL = "/factory_api/shipment/app/qrcode/final/";
    //    获取发货项目详情
    public final static String SEND_PRODUCT_STATUS = "/factory_api/shipment/app/product/status";
    //    代管项目二维码
    public final static String TRUSTEESHIP_CODE_URL = "/factory_api/trusteeship/app/qrcode/final/";
    //    代管项目详情
    public final static String TRUSTEESHIP_PRODUCT_STATUS = "/factory_api/trusteeship/app/product/status";
    //    自己生产完成
    public final static String APP_COMPLETE_URL = "/factory_api/flow/app/complete";
    //    自己生产执行
    public final static String APP_START_URL = "/factory_api/flow/app/start";
    //    转换
    public final static String HANDOVER_SAVE_URL = "/factory_api/task_turn/app/save";
    //    代管项目
    public final static String TRUSTEESHIP_URL = "/factory_api/trusteeship/app/list";
    //    代管扫码完成
    public final static String TRUSTOPERATION_URL = "/factory_api/trusteeship/app/operation";
    //    代管项目日志
    public final static String TRUSTEESHIP_DIARY = "/factory_api/trusteeship/log/";
    //    打印单位
    public final static String FACTORY_LIST_URL = "/factory_api/employee/factory_list";
    //    打印员工信息 文员使用
    public final static String FACTORY_EMPLOYEE_URL = "/factory_api/employee/info/";
    //    代管项目详情日志
    public final static String TRUSTEESHIP_DETAIL_URL = "/factory_api/trusteeship/app/info/";
    //    切换公司
    public final static String SWITCH_FACTORY_URL = "/factory_api/employee/switch_factory";
    //    工序
    public final static String WORK_STAGE_URL = "/factory_api/flow/subline/sublineList";
    //    产品自己生产名字
    public final static String CHECK_TASK_URL = "/factory_api/employee/check_task/";
    //    职务切换
    public final static String FACTORY_CHANGE_URL = "/factory_api/employee/factory_selectList";
    //   上班
    public final static String UPDATE_WORK_URL = "/factory_api/flow/subline/updateWorkStatus";
    //产品名称
    public final static String MATERIAL_DETAIL_URL = "/factory_api/open_material/detail/";
    //  自己执行产品二维码
    public final static String LOG_SHARE_URL = "/factory_api/flow_log/logShare/";
    //工序信息
    public final static String SUBLINE_URL = "/factory_api/flow/subline/subEmployeeList/";
    //计划
    public final static String PLAN_URL = "/factory_api/flow/app/plan/";
    //当前流程环节
    public final static String PROCESS_URL = "/factory_api/flow/app/current/";
    //操作信息
    public final static String OPERATION_URL = "/factory_api/task/operation";
    //（线下）执行选择员工
    public final static String BATCH_START_URL = "/factory_api/flow/subline/startSublineTask";
    //    （扫码）执行选择员工
    public final static String APP_BATCH_START_URL = "/factory_api/flow/app/batchStart";
    //项目信息：公司信息
    public final static String BELAN_URL = "/factory_api/belanim/info";
    //下班
    public final static String OUT_COMPANY_URL = "/factory_api/employee/bow_out";
    //退出项目
    public final static String OUT_EMPLOYEE_URL = "/factory_api/employee/turn_employee";
    //工序数量统计（线下）
    public final static String WORK_COUNT_URL = "/factory_api/work_count/app/execute/count";
    //工序详情
    public final static String WORK_ITEM_URL = "/factory_api/work_count/app/execute/item";
    //区域数量统计
    public final static String WORK_AREA_COUNT = "/factory_api/work_count/app/area/count";
    //完成任务(线下)
    public final static String BATCH_COM_PRODUCE_URL = "/factory_api/flow/subline/quick/complete";
    //通知入禀密码修改
    public final static String FACTORY_URL = "/factory_api/user/list";
    //完成任务(扫码)
    public final static String BATCH_COMPLETE_COUNT = "/factory_api/flow/app/batchCompleteTask";
    //员工信息增加到岗
    public final static String EMPLOYEE_INFO = "/factory_api/employee/info";
    /**
     * Shares the /factory_api/flow/subline prefix with WORK_STAGE_URL, UPDATE_WORK_URL,
     * BATCH_START_URL and WORKER_URL. Moving that prefix on the server means editing each of these
     * constants separately.
     */
    public final static String UPDATE_SUBLINE_URL = "/factory_api/flow/subline/updateSubEmployee";
    /**
     * Ends with a slash, so the next segment is appended directly. For example, joining a segment
     * x gives /factory_api/flow/app/statistic/x.
     */
    public final static String HOME_STATISTIC_URL = "/factory_api/flow/app/statistic/";
    //  员工
    public final static String WORKER_URL = "/factory_api/flow/subline/employeeList";
    //  管理的员工列表
    public final static String EMPLOYEE_LIST_URL = "/factory_api/flow/app/manageEmployee/list";
    // 获取员工信息
    public final static String STATISTIC_URL = "/factory_api/work_count/app/detail";
    //接口地址：设置启动页的url地址
    public final static String START_LOGO_URL = "/factory_api/user/facImage";
    //工序项目
    public final static String ITEM_LIST_URL = "/factory_api/manage_employee/app/item/list";
    // 管理员角色
    public final static String MANAGE_EDIT_URL = "/factory_api/manage_employee/app";
    /**
     * Differs from MANAGE_EDIT_URL only by its trailing slash. Appending a segment here yields
     * /factory_api/manage_employee/app/ followed by that segment, while MANAGE_EDIT_URL addresses
     * the bare path.
     */
    public final static String MANAGE_DELETE_URL = "/factory_api/manage_employee/app/";
    /**
     * Lives under the same /factory_api/manage_employee/app prefix as the edit and delete paths,
     * with manage_list as its final segment.
     */
    public final static String MANAGE_LIST_URL = "/factory_api/manage_employee/app/manage_list";
    /**
     * Its final segment is save_list, which sets it apart from manage_list and select_list under
     * the same prefix.
     */
    public final static String MANAGE_CREATE_URL = "/factory_api/manage_employee/app/save_list";
    /**
     * The last of the manage_employee paths. Like the list and save paths, it has no trailing
     * slash.
     */
    public final static String MANAGE_SELECT_LIST_URL = "/factory_api/manage_employee/app/select_list";


    // 消息
    public final static String MSG_TYPE_URL = "/factory_api/message/app/list/";
    // 消息车间总类
    public final static String MESSAGE_TYPE_URL = "/factory_api/message/app/sort";
    // 公告查询
    public final static String MESSAGE_LIST = "/factory_api/message/app/list";
    // 扫描二维码时 状态读取
    public final static String MSG_READ_URL = "/factory_api/message/app/status/";
    // 扫码，点击菜单统计信息显示
    public final static String MESSAGE_STATUS = "/factory_api/message/status";
    // 公告 显示数量
    public final static String MESSAGE_COUNT = "/factory_api/message/app/count";
    //搬运员消息
    public final static String MOVER_LIST_URL = "/factory_api/message/app/producer/move/list";


    //接口地址：发布消息列表
    public final static String PUBLISH_MESSAGE_URL = "/factory_api/publish_message/app/list";
    // 读取消息
    public final static String PUBLISH_DETAIL_URL = "/factory_api/publish_message/app/detail/";
    /**
     * Sits under /factory_api/message/app, not under /publish_message like the two constants above
     * it. Both prefixes have to be kept in step with the server.
     */
    public final static String PENDING_URL = "/factory_api/message/app/pending_count";

    //上传头像
    public final static String UPLOAD_FILE = "/factory_api/files/upload";

    // 公告接口
    public final static String NOTICE_LIST_URL = "/factory_api/publish_notice/app/list";
    /**
     * Grouped with the notice paths, but it points into /factory_api/publish_message/app rather
     * than /publish_notice.
     */
    public final static String FLOAT_MESSAGE_URL = "/factory_api/publish_message/app/float/list";
    /**
     * Counterpart of NOTICE_LIST_URL under /factory_api/publish_notice/app, ending in count
     * instead of list.
     */
    public final static String NOTICE_COUNT_URL = "/factory_api/publish_notice/app/count";
    /**
     * Unlike the other notice paths, it omits the app segment and ends with a slash, so a segment
     * is appended after info/.
     */
    public final static String NOTICE_INFO_URL = "/factory_api/publish_notice/info/";
    /**
     * Ends with a slash under /factory_api/publish_message/app/confirm, so the next segment is
     * joined directly after confirm/.
     */
    public final static String PUBLISH_CONFIRM_URL = "/factory_api/publish_message/app/confirm/";


    // 出货单
    public final static String ORDER_LIST_URL = "/factory_api/shipment/ordersList";


    // 曝光值信息
    public final static String EXP_INFO_URL = "/factory_api/employee_experience/info";
    //曝光值提示
    public final static String EXP_DAY_URL = "/factory_api/employee_experience/tip/show";
    //曝光值提示已读
    public final static String EXP_READ_URL = "/factory_api/employee_experience/tip/read";
    //月曝光值提示
    public final static String EXP_MONTH_URL = "/factory_api/employee_experience/tip/month";

    // 注意事项
    public final static String HIDDEN_TROUBLE_SAVE_URL = "/factory_api/hidden_trouble";
    /**
     * Adds typeList to HIDDEN_TROUBLE_SAVE_URL, which is the bare /factory_api/hidden_trouble
     * path.
     */
    public final static String HIDDEN_TROUBLE_TYPE_URL = "/factory_api/hidden_trouble/typeList";
    /**
     * Two segments deeper than the base hidden_trouble path: select, then employee.
     */
    public final static String HIDDEN_TROUBLE_EMP_URL = "/factory_api/hidden_trouble/select/employee";
    /**
     * A list path under hidden_trouble. HIDDEN_TROUBLE_COUNT_URL extends it with /count.
     */
    public final static String HIDDEN_TROUBLE_LIST_URL = "/factory_api/hidden_trouble/list";
    /**
     * Ends with a slash, so info/ is followed directly by the appended segment.
     */
    public final static String HIDDEN_TROUBLE_DETAIL_URL = "/factory_api/hidden_trouble/info/";
    /**
     * Lives under /factory_api/publish_message/app/trouble rather than /hidden_trouble, and ends
     * with /list.
     */
    public final static String HIDDEN_TROUBLE_NOTICE_LIST_URL = "/factory_api/publish_message/app/trouble/list";
    /**
     * Adds /read to the same /factory_api/publish_message/app/trouble base used by the list and
     * notice constants.
     */
    public final static String HIDDEN_TROUBLE_NOTICE_READ_URL = "/factory_api/publish_message/app/trouble/read";
    /**
     * This is the bare /factory_api/publish_message/app/trouble path that the list and read
     * constants extend.
     */
    public final static String HIDDEN_TROUBLE_NOTICE_URL = "/factory_api/publish_message/app/trouble";
    /**
     * Extends HIDDEN_TROUBLE_LIST_URL by /count, so a change to the list path does not carry over
     * to it.
     */
    public final static String HIDDEN_TROUBLE_COUNT_URL = "/factory_api/hidden_trouble/list/count";


}
