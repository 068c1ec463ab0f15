package app.network;

import com.dralenix.android.xinmeng.api.entity.BaseEntity;

import io.reactivex.functions.Function;

/**
 * 解包：code 为 0 时返回 data，否则抛出带服务器 message 的异常
 */
public class ResponseUnwrapper<T> implements Function<BaseEntity<T>, T> {

    @Override
    public T apply(BaseEntity<T> entity) throws Exception {
        // Any non-zero code becomes an error that carries the server message, which may itself be
        // null.
        if (entity.getCode() != 0) {
            throw new Exception(entity.getMessage());
        }
        return entity.getData();
    }
}
