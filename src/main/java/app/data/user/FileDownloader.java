package app.data.user;

import app.network.ApiClient;
import app.ui.util.FileUtils2;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 下载文件
 */
public class FileDownloader {

    /**
     * The whole body is read into memory before it is written to dir/fileName. An IOException or a
     * failed request is only printed, so the caller never learns whether the file was saved.
     */
    public void downloadFile(String url, final String dir, final String fileName){
        ApiClient.getInstance().getApiService()
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) {
                        try {
                            byte[] data = responseBody.bytes();
                            FileUtils2.writeFile(dir + File.separator + fileName, data);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
