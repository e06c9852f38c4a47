package jalrarix.sdk4.emv;

/**
 * Terminal application list of the EMV kernel (BINDER_EMV_APP_LIST): the AIDs the terminal accepts.
 */
interface IEmvAppListInterface {
    int addApp(String aid, String appLabel, boolean partialSelect);
    int delApp(String aid);
    int clearApps();
    List<String> getAppList();
}
