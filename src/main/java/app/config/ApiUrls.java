/*
 * Collects the server endpoints: fixed URLs on two hosts, each with the query or form fields it
 * takes, plus rhptHost, which picks a host from AppConfig.sandbox at call time. rhptHost is the
 * only instance method, reached through instance or INSTANCE, which are the same object.
 */
package app.config;

/**
 * 功能 ${接口地址}.<br/>
 * 用户权限: 无<br/>
 * The system property app.api.base (see the README) sends every request to one local server,
 * keeping path and query, so each path here is unique.
 */
public final class ApiUrls {
    public static final ApiUrls instance = new ApiUrls();
    public static final ApiUrls INSTANCE = instance;

    /**
     * Because these are compile-time constants, every URL built from them is inlined where it is
     * used. Changing a host means rebuilding those users, and setting AppConfig.sandbox does not
     * move them.
     */
    private static final String TZXL_HOST = "https://xinli-api.example";
    private static final String ASK_HOST = "https://ask-api.example";

    /** Home: hot products (free_limit). */
    public static final String tzxlUrl = TZXL_HOST + "/api/v1/psychology/home";
    /** Products of one category (free_limit, category). */
    public static final String tzxlCategoryUrl = TZXL_HOST + "/api/v1/psychology/category";
    /** One product (channel, product_id). */
    public static final String tzxlDetailUrl = TZXL_HOST + "/api/v1/psychology/detail";
    /** Recommended products (channel, size). */
    public static final String tzxlRecommendUrl = TZXL_HOST + "/api/v1/psychology/recommend";
    /** Articles (page, per_page). */
    public static final String sinaUrl = TZXL_HOST + "/api/v1/sina/articles";
    /** Articles of one news category (id, page, per_page). */
    public static final String articleListUrl = TZXL_HOST + "/api/v1/article/list";
    /** Free tests (page, per_page). */
    public static final String sinaTestUrl = TZXL_HOST + "/api/v1/sina/tests";
    /** One answer of a free test (product_id, index, score, show_key, item): the next question or the result. */
    public static final String sinaAnswerUrl = TZXL_HOST + "/api/v1/sina/answer";
    /** The materials of one ad slot (ad_key). */
    public static final String adConfigUrl = TZXL_HOST + "/api/v1/ad/config";
    /** Binds the device's orders to a user (mmc_devicesn, user_id). */
    public static final String ordersSyncUrl = TZXL_HOST + "/api/v1/orders/sync";
    /** Question list: GET with the order id appended; POST the answers. */
    public static final String questionUrl = TZXL_HOST + "/api/v1/question/";
    /** Orders of one month (mmc_devicesn, date, user_id). */
    public static final String ORDER_LIST_URL = TZXL_HOST + "/api/v1/orders";

    /** Exchanges the sign-in token for this app's token (form: token, platform, channel). */
    public static final String loginUnionUrl = ASK_HOST + "/api/v1/auth/union";
    /** The user's asks (page, size). */
    public static final String userAsksUrl = ASK_HOST + "/api/v1/user/asks";
    /** One teacher (uid, platform). */
    public static final String teacherInfoUrl = ASK_HOST + "/api/v1/teacher/info";
    /** A teacher's reply to one ask. */
    public static final String MASTER_REPLY_DESC_URL = ASK_HOST + "/api/v1/ask/reply";
    /** Creates the order of an ask. */
    public static final String orderAskUrl = ASK_HOST + "/api/v1/ask/order";
    /** Teacher list, a path on rhptHost. */
    public static final String teacherModUrl = "/api/v1/teacher/list";

    private ApiUrls() {
    }

    /** true: the host to request, with its scheme; false: the host name that is signed. */
    public String rhptHost(boolean request) {
        String host = AppConfig.sandbox ? "sandbox-rhpt.example" : "rhpt.example";
        return request ? (AppConfig.sandbox ? "http://" : "https://") + host : host;
    }
}
