/*
 * Loads a host table once, when the singleton is built, from the asset "urlGroup.json", decrypting
 * it first if it lacks "appId", into nested maps keyed by "sdk", "sdk_reverse", each game_key and
 * "game_cdn". It also reads an override pair of sdk and game hosts from shared preferences.
 * Lookups build a composite key such as bizId + "_domain", read it from one inner map, and for
 * domain-like values swap the URL's primary domain for the override host. requestOnlineConfig
 * fetches a new override from the "dr" domain and only saves it; it is parsed when loadLocalConfig
 * runs, which the constructor does once.
 */
package com.common.common.net;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.common.common.UserAppHelper;
import com.common.common.managers.BuglyManager;
import com.common.common.managers.ManagerClient;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.CryptoUtil;
import com.common.common.utils.LogUtil;
import com.common.common.utils.SharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostConfigManager {

    private static String TAG = "COM-NetHost";


    /**
     * Key handed to CryptoUtil.decrypt when the asset text is encrypted; see decryptConfig.
     */
    private static String CONFIG_KEY = "dobestadssdatseb";

    /**
     * Override host read from the "sdk" field of the stored config; null or empty means sdk
     * lookups return the configured value unchanged.
     */
    private String sdkHost;
    /**
     * Override host from the "game" field, applied to per-game domains and CDN domains.
     */
    private String gameHost;
    /**
     * Value of the asset's "group" field; stays null if parsing fails before it is read.
     */
    private String groupName;

    // key: "sdk" / "sdk_reverse" / game_key / "game_cdn"，value: 对应的 key -> host 映射
    private HashMap<String, Map<String, String>> configs;


    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile HostConfigManager instance;

    /**
     * Runs once per process via getInstance. If loadUrlGroupConfig throws, loadLocalConfig is
     * skipped and no override is loaded; if it fails before configs is created, every getter
     * throws RuntimeException, and if later, configs holds only the sections filled so far.
     */
    private HostConfigManager(){
        try {
            loadUrlGroupConfig();
            loadLocalConfig();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDevError("当前域名文件解析失败，请检查！！！");
        }
    }

    /**
     * The isSdk flag picks which override host applies; a null or empty override returns the URL
     * as given.
     */
    private String applyHostOverride(String url, boolean isSdk){
        if (isSdk) {
            return TextUtils.isEmpty(sdkHost)? url : replaceSubdomain(url, sdkHost);
        }
        return TextUtils.isEmpty(gameHost)? url : replaceSubdomain(url, gameHost);
    }

    private String replaceSubdomain(String originalUrl, String newSubdomain){

        try {
            URL url = new URL(originalUrl);

            String topLevelDomain = "";

            String host = url.getHost();
            // Checked before the list below because "cn" alone would match first and leave "com"
            // inside the name.
            if(host.endsWith("com.cn")) { // 特例，两级顶级域名
                topLevelDomain = "com.cn";
            } else { // 常规的其他处理
                List<String> topLevelDomains = Arrays.asList("com", "cn", "pw", "net");
                // The first suffix in list order wins, so order matters when one suffix ends
                // another.
                for(String domain : topLevelDomains) {
                    if (host.endsWith(domain)) {
                        topLevelDomain = domain;
                        break;
                    }
                }
            }

            if(TextUtils.isEmpty(topLevelDomain)) {
                LogUtil.logError(TAG, "注意，未找到对应的顶级域名");
            } else {
                host = host.replace("." + topLevelDomain, "");
                List<String> domainList = Arrays.asList(host.split("\\."));
                if(domainList.size() > 0) {
                    String primaryDomain = domainList.get(domainList.size() - 1);
                    primaryDomain += "." + topLevelDomain;
                    // String.replace swaps every occurrence of the primary domain in the whole URL
                    // string, not only in the host part.
                    return originalUrl.replace(primaryDomain, newSubdomain);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return originalUrl;
    }

    /**
     * Expects a root object with "group", an "sdk" array of {biz, domain, accelerate, ip}, a
     * "game" array of {game_key, domains[]} and a "game_cdn" array of {cdn_key, domain}. A missing
     * required field throws JSONException, caught below.
     */
    private void loadUrlGroupConfig() throws Exception{

        try {
            String config = readAssetText("urlGroup.json");

            config = decryptConfig(config);

            JSONObject root = new JSONObject(config);
            if (LogUtil.isDebug()) {
                LogUtil.d(TAG, "当前数据为=\n" + root.toString(4));
            }
            groupName = root.getString("group");// 获取对应数据信息
            //---------------------------sdk---------------------------
            JSONArray sdkArray = root.getJSONArray("sdk");
            // configs is created only after "group" and "sdk" have been read, so an error up to
            // this point leaves it null.
            configs = new HashMap<>();
            HashMap<String, String> sdkCode = new HashMap<>();
            fillHostMap(sdkArray, sdkCode);
            configs.put("sdk", sdkCode);

            //---------------------------sdk reverse---------------------------
            JSONArray sdkArrayReverse = root.getJSONArray("sdk");
            // Built from the same "sdk" array, inverted so a configured URL maps back to its biz
            // id.
            HashMap<String, String> sdkCodeReverse = new HashMap<>();
            fillAccelerateReverseMap(sdkArrayReverse, sdkCodeReverse);
            configs.put("sdk_reverse", sdkCodeReverse);

            //---------------------------Game---------------------------
            JSONArray gameArray = root.getJSONArray("game");
            // Each game's map is stored under its game_key; a repeated key overwrites the earlier
            // game, and a key equal to "sdk" or "sdk_reverse" would replace that section.
            for (int i = 0; i < gameArray.length(); i++) {
                HashMap<String, String> game = new HashMap<>();
                JSONObject obj = gameArray.getJSONObject(i);
                String key = obj.getString("game_key");
                JSONArray domains = obj.getJSONArray("domains");
                fillHostMap(domains, game);
                configs.put(key, game);
            }

            //---------------------------game_cdn---------------------------
            Map<String, String> gameCdn = new HashMap<>();
            JSONArray gameCdnArray = root.getJSONArray("game_cdn");
            for (int i=0; i < gameCdnArray.length(); i++) {
                JSONObject obj = gameCdnArray.getJSONObject(i);
                String cdnKey = obj.getString("cdn_key");
                // CDN entries without "domain" are skipped, so getGameCdnDomain returns "" for
                // them.
                if(obj.has("domain")){
                    String domain = obj.getString("domain");
                    gameCdn.put(cdnKey + "_domain", domain);
                }
            }
            configs.put("game_cdn", gameCdn);

            LogUtil.d(TAG, "CONFIG MAP = " + configs.toString()) ;

        } catch (Exception e) {
            e.printStackTrace();
            // Wraps e.getCause(), not e, then reports it through the Bugly manager and rethrows a
            // generic exception that the constructor catches and logs.
            Throwable throwable = new Throwable("Resolve urlseparate error", e.getCause());
            ManagerClient.getManager(BuglyManager.class).postCatchedException(throwable);
            throw new Exception("HOST_RESOLVE_ERROR!");
        }
    }

    /**
     * Package-private access to the log tag for other classes in this package.
     */
    static String getTag(){
        return TAG;
    }

    /**
     *
     * @param url
     * @return
     * 根据域名获取对应的 bizId，当前不支持ip映射
     */
    private String getDomainBizId(String url){
        // 根据传入的URL 返回对应的 bizId
        if(configs == null){
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }

        try {
            Map<String, String> map = configs.get("sdk_reverse");

            String key = "_domain_" + url;
            if(map.containsKey(key)){
                String value = map.get(key);
                LogUtil.d(TAG, String.format("当前通过接口getBizHostReverse 获取的值为" +
                        "\u0020\u0020\u0020host = %s"  +
                        ",VALUE = %s",url, value));
                return value;
            } else {
                LogUtil.d(TAG, "getHostBizId host 不存在，请检查 host");
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG,"获取 host 报错");
        }

        return "";
    }

    /**
     * Same lookup as getDomainBizId but keyed "_accelerate_" + url, matching entries made from the
     * "accelerate" field.
     */
    private String getAccelerateBizId(String url){
        // 根据传入的URL 返回对应的 bizId
        if(configs == null){
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }

        try {
            Map<String, String> map = configs.get("sdk_reverse");

            String key = "_accelerate_" + url;
            if(map.containsKey(key)){
                String value = map.get(key);
                LogUtil.d(TAG, String.format("当前通过接口getBizHostReverse 获取的值为" +
                        "\u0020\u0020\u0020host = %s"  +
                        ",VALUE = %s",url, value));
                return value;
            } else {
                LogUtil.d(TAG, "getAccelerateHostBizId host 不存在，请检查 host");
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG,"获取 host 报错");
        }

        return "";
    }


    /**
     * 根据bizId 获取域名
     * @param bizId
     * @return
     */
    public String getBizHost(String bizId){
        // Throws outright when configs is null; missing keys and other errors inside the try only
        // log and return "".
        if(configs == null){
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }

        try {
            Map<String, String> map = configs.get("sdk");

            // Example: bizId "login" reads "login_domain" from the "sdk" map.
            String key = bizId + "_domain";
            if(map.containsKey(key)){
                String value = map.get(key);
                // The sdk override is applied here, so callers get the swapped domain while the
                // stored value stays unchanged.
                value = applyHostOverride(value, true);
                LogUtil.d(TAG, String.format("当前通过接口getBizHost 获取的值为" +
                        "\u0020\u0020\u0020BIZID = %s"  +
                        ",VALUE = %s",bizId, value));
                return value;
            } else {
                LogUtil.d(TAG, "bizId 不存在，请检查 bizId");
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG,"获取 bizId 报错");
        }

        return "";
    }

    /**
     * 根据bizId 获取加速线路
     * @param bizId
     * @return
     */
    public String getBizAccelerateHost(String bizId){
        if(configs == null){
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }

        try {
            Map<String, String> map = configs.get("sdk");

            // Present only when the asset gave a non-empty "accelerate" for this biz (see
            // fillHostMap).
            String key = bizId + "_accelerate";
            if(map.containsKey(key)){
                String value = map.get(key);
                value = applyHostOverride(value, true);
                LogUtil.d(TAG, String.format("当前通过接口getBizHostAccelerate 获取的值为" +
                        "\u0020\u0020\u0020BIZID = %s"  +
                        ",VALUE = %s",bizId, value));
                return value;
            } else {
                LogUtil.d(TAG, "bizId accelerate 不存在，请检查 bizId accelerate 业务");
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG,"获取 bizId 报错");
        }

        return "";
    }

    /**
     * IPs are returned as stored; no host override applies to them.
     */
    public String getBizIp(String bizId){
        if(configs == null){
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }

        try {
            Map<String, String> map = configs.get("sdk");

            String key = bizId + "_ip";
            if(map.containsKey(key)){
                String value = map.get(key);
                LogUtil.d(TAG, String.format("当前通过接口getBizIp 获取的值为" +
                        "\u0020\u0020\u0020BIZID = %s"  +
                        ",VALUE = %s",bizId, value));
                return value;
            } else {
                LogUtil.d(TAG, "bizId 不存在，请检查 bizId");
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG,"获取 bizId 报错");
        }

        return "";
    }

    /**
     *
     * @param gameId
     * @param bizId
     * @return
     * 用于获取游戏对应 bizId 的 ip
     */
    public String getGameBizIp(String gameId, String bizId){
        if(configs == null){
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }

        try {
            // An unknown gameId yields a null map; the NullPointerException at containsKey is
            // caught below and "" is returned.
            Map<String, String> map = configs.get(gameId);

            String key = bizId + "_ip";
            if(map.containsKey(key)){
                String value = map.get(key);
                LogUtil.d(TAG, String.format("当前通过接口getGameBizIp 获取的值为" +
                        " GAMEKEY = %s,"+
                        " BIZID = %s"  +
                        ",VALUE = %s",gameId, bizId, value));
                return value;
            } else {
                LogUtil.d(TAG, "gameKey bizId 不存在，请检查 gameKey_bizId = " + gameId + "_" + bizId);
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG,"获取 bizId 报错");
        }

        return "";
    }

    public String getGameBizDomain(String gameId, String bizId){
        if(configs == null){
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }

        try {
            Map<String, String> map = configs.get(gameId);

            String key = bizId + "_domain";
            if(map.containsKey(key)){
                String value = map.get(key);
                // Uses the game override, not the sdk one.
                value = applyHostOverride(value, false);
                LogUtil.d(TAG, String.format("当前通过接口getGameBizDomain 获取的值为" +
                        " GAMEKEY = %s,"+
                        " BIZID = %s"  +
                        ",VALUE = %s",gameId, bizId, value));
                return value;
            } else {
                LogUtil.d(TAG, "bizId 不存在，请检查 bizId");
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG,"获取 bizId 报错");
        }

        return "";
    }

    public String getGameCdnDomain(String cdnKey) {
        if(configs == null){
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }

        try {
            Map<String, String> map = configs.get("game_cdn");

            // Keys were stored as cdn_key + "_domain" by loadUrlGroupConfig.
            String key = cdnKey + "_domain";
            if(map.containsKey(key)){
                String value = map.get(key);
                // CDN domains share the game override host.
                value = applyHostOverride(value, false);
                LogUtil.d(TAG, String.format("getGameCDNDomain 获取的值为" +
                        " = %s",value));
                return value;
            } else {
                LogUtil.d(TAG, "bizId 不存在，请检查 bizId");
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG,"获取 bizId 报错");
        }

        return "";
    }

    /**
     *
     * @param url
     * @return
     * 根据URL获取bizId
     */
    public String getBizIdForUrl(String url) {
        /*
            若URL为域名时，根据 sdk_reverse 中的 domain 对应bizId 映射取为sdk用 bizId
            若URL为自定义业务加速主机, 根据 sdk_reverse 中的 accelerate 对应bizId 映射取为sdk用 bizId
         */
        if(!TextUtils.isEmpty(url)) {

            String host = null;
            String bizId = null;

            try {
                URL u = new URL(url);
                String protocol = u.getProtocol();
                host = u.getHost();
                int port = u.getPort();
                String baseUrl = protocol + "://" + host + (port != -1 ?  ":" + port: "");
                bizId = getDomainBizId(baseUrl);
                if(!TextUtils.isEmpty(bizId)){
                    return bizId;
                }
                bizId = getAccelerateBizId(baseUrl);
                if(!TextUtils.isEmpty(bizId)){
                    return bizId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * Text containing "appId" is treated as plain JSON; anything else is decrypted. If decryption
     * throws, the original text is returned, so the later JSON parse fails instead. Null or empty
     * input is returned as is.
     */
    public String decryptConfig(String config) {

        if(!TextUtils.isEmpty(config)){
            if(!config.contains("appId")){
                // 需要解密
                try {
                    config = CryptoUtil.decrypt(config, CONFIG_KEY, null);
                    return config;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return config;
    }

    /**
     * Writes biz + "_domain", biz + "_accelerate" and biz + "_ip" into one flat map; a repeated
     * biz overwrites earlier values. Empty accelerate values are skipped, while empty domain and
     * ip strings are stored.
     */
    private void fillHostMap(JSONArray array, Map<String, String> map) throws JSONException {
        for(int i = 0; i < array.length(); i++){
            JSONObject obj = array.getJSONObject(i);
            String bizId = obj.getString("biz");
            if(obj.has("domain")){
                String domain = obj.getString("domain");
                map.put(bizId + "_domain", domain);
            }

            if(obj.has("accelerate")){
                String accelerate = obj.getString("accelerate");
                if(!TextUtils.isEmpty(accelerate)){
                    map.put(bizId + "_accelerate", accelerate);
                }
            }

            if(obj.has("ip")){
                String ip = obj.getString("ip");
                map.put(bizId + "_ip", ip);
            }
        }
    }

    /**
     * Inverse of fillHostMap for domain and accelerate only; ip is not indexed. If two biz entries
     * share a domain, the later one wins.
     */
    private void fillAccelerateReverseMap(JSONArray array, Map<String, String> map) throws JSONException {
        for(int i = 0; i < array.length(); i++){
            JSONObject obj = array.getJSONObject(i);
            String bizId = obj.getString("biz");
            if(obj.has("domain")){
                String domain = obj.getString("domain");
                // Stored with a "_domain_" prefix so domain and accelerate values that are the
                // same string do not collide.
                map.put("_domain_" + domain, bizId);
            }

            if(obj.has("accelerate")){
                String accelerate = obj.getString("accelerate");
                if(!TextUtils.isEmpty(accelerate)){
                    // 这里的加速线路作为key，bizId 作为value
                    map.put("_accelerate_" + accelerate, bizId);
                }
            }

        }
    }



    /**
     * Builds "<dr domain>/dr/drcfg?id=<appId>" and sends it asynchronously. The body is saved
     * unvalidated under "APP_DISEASE_CONFIG_HOST", and loadLocalConfig parses it later. With no
     * "dr" domain configured, nothing is sent.
     */
    public void requestOnlineConfig(){
        // 向当前进行请求信息
        String apk = String.format(Locale.US,"/dr/drcfg?id=%s",AdChannelUtils.getInstance().getAppId());
        String url = getDisasterRecoveryDomain();
        if(TextUtils.isEmpty(url)){
            Log.d(TAG,"当前未获取的在线灾备配置URL");
            return;
        }
        // The dr domain is used as stored, without applyHostOverride.
        url += apk;

        Response.Listener<String> onSucessListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG,"当前获取的在线灾备配置为"+ s);
                if (!TextUtils.isEmpty(s)) {
                    SharedPreferencesUtil.getInstance().setString("APP_DISEASE_CONFIG_HOST", s);
                }
            }
        };

        Response.ErrorListener onErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.d(TAG,"当前获取的在线灾备配置请求失败...");
            }
        };

        LogUtil.d(TAG, "即将请求灾备网络在线配置");
        // The anonymous subclass returns true from the useFrameworkEncryption hook for this one
        // request.
        StringRequest request = new StringRequest(url,onSucessListener,onErrorListener){
            protected boolean useFrameworkEncryption() {
                return true;
            }
        };
        // Queued on the app-wide request queue; the method returns before any response arrives.
        VolleySingleton.getInstance(UserAppHelper.curApp()).addToRequestQueue(request);
    }

    /**
     * Public, so it can be called again to apply a config saved by requestOnlineConfig. An empty
     * stored value leaves the current override hosts unchanged.
     */
    public void loadLocalConfig(){
        String local = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), "APP_DISEASE_CONFIG_HOST","");
        if(!TextUtils.isEmpty(local)){
            LogUtil.d(TAG, "当前加载的本地配置灾备host为= " + local);
            parseLocalConfig(local);
        }else{
            LogUtil.d(TAG, "当前本地未找到灾备配置");
        }
    }

    /**
     * Expects {"sdk": host, "game": host}. Fields are read in order, so a missing "game" throws
     * after sdkHost is already updated, leaving gameHost at its previous value.
     */
    private void parseLocalConfig(String local){

        try {
            JSONObject jsonObject = new JSONObject(local);
            sdkHost = jsonObject.getString("sdk");
            gameHost = jsonObject.getString("game");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取灾备的域名
     * @return
     */
    private String getDisasterRecoveryDomain(){
        // The bizId variable feeds only the log line; the lookup key is fixed as "dr_domain".
        String bizId = "dr";

        if(configs == null){
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }

        try {
            Map<String, String> map = configs.get("sdk");

            String key = "dr_domain";
            if(map.containsKey(key)){
                String value = map.get(key);
                LogUtil.d(TAG, String.format("当前通过接口获取灾备域名的取值为" +
                        "\u0020\u0020\u0020BIZID = %s"  +
                        ",VALUE = %s",bizId, value));
                return value;
            } else {
                LogUtil.d(TAG, "bizId 不存在，请检查 bizId");
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG,"获取 bizId 报错");
        }

        return "";
    }

    /**
     * Double-checked locking: the unsynchronized null check avoids locking after creation, and the
     * second check stops two threads from both constructing.
     */
    public static HostConfigManager getInstance(){

        if(instance == null){
            synchronized (HostConfigManager.class) {
                if (instance == null) {
                    instance = new HostConfigManager();
                }
            }
        }

        return instance;
    }

    public String getGroupName(){
        // Returns "" rather than null when the asset was never parsed.
        return groupName == null? "": groupName;
    }

    /**
     * Joins lines with no separator, so line breaks are dropped; that is fine for JSON but would
     * merge tokens split across lines. Returns null on any failure, which makes the JSON parse in
     * loadUrlGroupConfig throw.
     */
    public String readAssetText(String fileName)  {

        InputStreamReader inputReader = null ;
        BufferedReader bufReader = null ;

        try{

            inputReader = new InputStreamReader(UserAppHelper.curApp().getResources().getAssets().open(fileName) );
            bufReader = new BufferedReader(inputReader);
            String line="";
            String result="";
            while((line = bufReader.readLine()) != null)
                result += line;
            return result;

        } catch (Exception e)
        {
            e.printStackTrace();
            return null ;
        } finally {

            // Closing the BufferedReader also closes the reader it wraps; the second block covers
            // the case where the BufferedReader was never created.
            if (bufReader != null){
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputReader != null){
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
