/*
 * A TypeToken subclass whose generic supertype records ArrayList<SearchBean>, so Gson can read
 * that full list type at runtime.
 */
package zenvolor;

import com.ralnetor.zenvolor.net.bean.SearchBean;
import com.ralnetor.zenvolor.net.request.PartySearchRequest;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 借用TypeToken类来获取带泛型的类型
 */
public class SearchBeanListType extends TypeToken<ArrayList<SearchBean>> {
    final PartySearchRequest request;

    public SearchBeanListType(PartySearchRequest request) {
        this.request = request;
    }
}
