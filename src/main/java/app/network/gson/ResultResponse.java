/*
 * Holds the message of a server answer; toString always reports code 0.
 */
package app.network.gson;

/**
 * 返回数据统一管理
 */
public class ResultResponse {

    //返回时的提示语句
    public String msg;

    @Override
    public String toString() {
        return "ResultResponse{" +
                "code=" + 0 +
                ", msg='" + msg + '\'' +
                '}';
    }
}
