/*
 * Appends single lines of text to a named file in the app's external files directory, doing the
 * disk work on a background I/O thread. writeLine looks up the application context on every call,
 * drops the line when there is none, and deletes the file once it passes maxFileSize before
 * appending. Each method also times itself and prints to standard output only when the elapsed
 * milliseconds exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;

public class FileLogger {
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes; a larger file is deleted outright before the next
     * append rather than trimmed.
     */
    private static final long maxFileSize = 256 * 1024 * 1024;
    private static final String logFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;

    /**
     * Package-private, so code outside this package gets instances through LogUtils2.createLogger;
     * a null or empty name falls back to a decoded default file name.
     */
    FileLogger(String fileName){
        if(TextUtils.isEmpty(fileName)){
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }else{
            this.fileName = fileName;
        }
    }

    public void writeLine(String msg){
        long start = System.currentTimeMillis();
        // Only the scheduling happens on the caller's thread, so the timing measured around this
        // call leaves out the write itself.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long taskStart = System.currentTimeMillis();
                // Looked up inside the task on each write rather than cached; if no application is
                // available, the message is lost, not queued.
                Context context = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
                if(context == null){
                    long elapsed = System.currentTimeMillis() - taskStart;
                    if (elapsed > 1693278747651L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                File logFile = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                long fileSize = FileUtils.getFileSize(logFile);
                // Checked before appending, so the line that triggers the delete becomes the first
                // line of the fresh file.
                if(logFile.exists() && fileSize > maxFileSize){
                    //删除日志文件
                    FileUtils.deleteFile(logFile.getPath());
                }

                // The true flag appends; the newline is added here, so callers pass a message
                // without one.
                FileIOUtils.writeFileFromString(logFile, msg+"\n", true);
                long elapsed = System.currentTimeMillis() - taskStart;
                if (elapsed > 1693278747651L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // The callbacks only time themselves, so a write failure that reaches onFail is not
            // reported anywhere else.
            @Override
            public void onSuccess(Object result) {
                long taskStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - taskStart;
                if (elapsed > 1693278747651L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long taskStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - taskStart;
                if (elapsed > 1693278747651L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long taskStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - taskStart;
                if (elapsed > 1693278747651L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
