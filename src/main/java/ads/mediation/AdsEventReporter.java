/*
 * Sends ad events to the statistics service as JSON under one event name, adding A/B test tags
 * looked up in the facade's adz map and a fixed upload version. reportEventSever first checks a
 * build-test flag and then a remotely configured switch before serializing.
 * reportEventSeverRealTime does the same work and then asks the statistics layer to flush. The
 * switch is read once and cached in a static for the life of the process.
 */
package ads.mediation;

import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.statistic.StatisticFilter;
import com.common.common.statistic.StatisticHelper;
import com.common.common.utils.ConfigValueParser;
import com.google.gson.Gson;
import com.jh.utils.AdsTestUtil;

import gson.config.bean.local.AdzTag;

import java.util.HashMap;

public class AdsEventReporter {
	private static final String EVENT_NAME = "ads_up_event";
	private static final String EVENT_TYPE = "ADS";
	private static final String UP_VER_KEY = "upVer";
	private static final String UP_VER = "4.0";
	
	/**
	 * Cached value of the online setting. -1 means it has not been read yet, 0 allows reporting,
	 * and any other value turns reporting off until the process restarts.
	 */
	private static int ads_up_newevent = -1;
	
	public static AdsEventReporter getInstance() {
		if (instance == null) {
			synchronized (AdsEventReporter.class) {
				if (instance == null) {
					instance = new AdsEventReporter();
				}
			}
		}
		return instance;
	}
	
	private HashMap<String, Object> addABTestParamMap(HashMap<String, Object> paramMap) {
		// A missing or unparsable rotaId gives 0, which skips the lookup, so no test tags are
		// added.
		int rotaTag = ConfigValueParser.parseInt(paramMap.get("rotaId"), 0);
		if (rotaTag != 0) {
			if (AdsFacade.getInstance().adzMap.containsKey(rotaTag)) {
				AdzTag tag = AdsFacade.getInstance().adzMap.get(rotaTag);
				if (tag != null) {
					// Writes into the caller's map and returns that same map, so the params passed
					// to reportEventSever also gain these keys and upVer.
					paramMap.put("rotaTest", tag.getRotaTest());
					paramMap.put("groupTest", tag.getGroupTest());
				}
			}
		}
		return paramMap;
	}

	private static volatile AdsEventReporter instance;
	
	public HashMap<String, Object> getGameParam() {
		HashMap<String, Object> gameInfoMap = StatisticFilter.getInstance().buildGameInfo();
		
		return gameInfoMap;
	}
	
	public void reportEventSever(HashMap<String, Object> params) {
        if (ConfigHelper.getBoolean("IsBuildTest", false)) {
            AdsTestUtil.LogDByDebug("自动化测试不上报数据");
            return;
        }
        
		// Read lazily on the first report. A missing setting parses to 0, so reporting is on by
		// default.
		if (ads_up_newevent == -1) {
			String onlineUbox = BaseActivityHelper.getOnlineConfigParams("ads_up_newevent", 0);
			ads_up_newevent = ConfigValueParser.parseInt(onlineUbox, 0);
		}
		
		if (ads_up_newevent != 0) {
			return;
		}
		
		HashMap<String, Object> hashMap = addABTestParamMap(params);
		hashMap.put(UP_VER_KEY ,UP_VER);
		
		Gson gson = new Gson();

		String responseBody = gson.toJson(hashMap);
		if (AdsTestUtil.isOpenAdsTest) {
			AdsTestUtil.LogD(" ads reportEventSever: " + responseBody);
		}
		StatisticHelper.reportEventDirect(EVENT_NAME, responseBody);
	}
	private String responseFormat(String responseBody) {
        StringBuilder sb = new StringBuilder();
        int level = 0;
        for (int index = 0; index < responseBody.length(); index++) {
            char c = responseBody.charAt(index);
            if (level > 0 && '\n' == sb.charAt(sb.length() - 1)) {
                sb.append(getLevelStr(level));

            }
            switch (c) {
                case '{':
                case '[':
                    sb.append(c + "\n");
                    level++;
                    break;
                case ',':
                    sb.append(c + "\n");
                    break;
                case '}':
                case ']':
                    sb.append("\n");
                    level--;
                    sb.append(getLevelStr(level));
                    sb.append(c);
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }

        return sb.toString();
    }

    private String getLevelStr(int level) {
        StringBuilder levelStr = new StringBuilder();
        for (int levelIndex = 0; levelIndex < level; levelIndex++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

    public void reportEventSeverRealTime(HashMap<String, Object> params) {
		// The flush sends buffered events out at once. It still runs when reportEventSever
		// returned early.
		reportEventSever(params);
		StatisticHelper.flushEvents();
	}
	
}
