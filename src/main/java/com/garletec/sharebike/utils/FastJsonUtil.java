/*
 * Parses a JSON response into BaseBean, then turns its generic result field into a typed object or
 * list.
 */
package com.garletec.sharebike.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garletec.sharebike.bean.BaseBean;

import java.util.List;

/**
 * 阿里巴巴解析json数据
 *
 */
public class FastJsonUtil {

    /**
     * 解析响应，并将 result 转换为指定类型的对象或列表
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> BaseBean json2response(String json, Class<T> clazz) {
        // Fastjson first parses result as an untyped JSONObject or JSONArray, so a second pass is
        // needed to reach type T.
        BaseBean response = JSON.parseObject(json, BaseBean.class);

        // A null result, or a scalar such as a string or number, is returned unchanged.
        if (response.getResult() != null) {
            if (response.getResult() instanceof JSONObject) {
                T result = JSON.parseObject(response.getResult().toString(), clazz);
                response.setResult(result);
            }
            else if (response.getResult() instanceof JSONArray) {
                // An array result becomes List<T>, so callers must cast getResult() to a list, not
                // to T.
                List<T> results = JSON.parseArray(response.getResult().toString(), clazz);
                response.setResult(results);
            }
        }
        return response;
    }
}
