package com.welvavan.stubserver;

import com.welvavan.stubserver.StubServer.Data;
import com.welvavan.stubserver.StubServer.Reply;
import com.welvavan.stubserver.StubServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

/**
 * Stands in for the image hosts (img.app.example, cdn.app.example and any other picture URL the
 * data names) and the download host dl.app.example: pictures are small PNGs made here (an
 * uploaded picture comes back as uploaded, a captcha shows its digits), download files are
 * bytes made from their URL in the size the data gives, a zip holding the file that the game
 * names; downloads answer HTTP Range requests so a stopped download continues.
 */
final class Media {

    static final String DL = "dl.app.example";
    static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    /** Seven-segment masks of the digits 0-9 (bits: top, upper right, lower right, bottom, lower left, upper left, middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private Media() {
    }

    static void register() {
        StubServer.route(DL, "/*", Media::download);
    }

    static Object image(Req r) throws IOException {
        String name = r.path.replaceAll(".*/([^/.]+)\\.\\w+$", "$1");
        if (r.path.startsWith("/upload/") && uploads.containsKey(name))
            return new Reply(uploads.get(name), "image/png");
        String code = r.path.startsWith("/patcha/") ? Tools.captchaImages.get(name) : null;
        if (code != null)
            return new Reply(captcha(code), "image/png");
        int w = 64;
        int h = 64;
        int[] px = new int[w * h];
        // a colour of the picture's own, so pictures tell apart
        int colour = 0x404040 | ((r.host + r.path).hashCode() & 0x7F7F7F);
        Arrays.fill(px, colour);
        rect(px, w, 8, 8, w - 16, 4, 0xFFFFFF);
        return new Reply(png(w, h, px), "image/png");
    }

    /** A download file: the game, ringtone, emulator or app package whose URL this is. */
    private static Object download(Req r) throws Exception {
        String url = "http://" + r.host + r.path;
        JSONObject file = null;
        for (JSONObject g : Data.all("games"))
            if (g.optJSONObject("localurl") != null && url.equals(g.getJSONObject("localurl").optString("url")))
                file = g;
        if (file == null)
            file = Data.find("rings", "downUrl", url);
        if (file == null)
            file = Data.find("emulators", "url", url);
        if (file == null)
            file = Data.find("versions", "url", url);
        if (file == null)
            return null;
        byte[] data = new byte[file.optInt("_size", 32768)];
        new Random(url.hashCode()).nextBytes(data);
        if (!url.endsWith(".zip"))
            return new Reply(data, "application/octet-stream");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(file.optString("filename", "data.bin")));
        zip.write(data);
        zip.close();
        return new Reply(bytes.toByteArray(), "application/zip");
    }

    /** The code's digits, dark on light. */
    private static byte[] captcha(String code) throws IOException {
        int w = 20 * code.length() + 8;
        int h = 32;
        int[] px = new int[w * h];
        Arrays.fill(px, 0xF0F0D0);
        for (int i = 0; i < code.length(); i++) {
            int s = SEGMENTS[code.charAt(i) - '0'];
            int x = 6 + 20 * i;
            int[][] segs = {{x, 4, 14, 3}, {x + 11, 4, 3, 12}, {x + 11, 15, 3, 13}, {x, 25, 14, 3}, {x, 15, 3, 13}, {x, 4, 3, 12}, {x, 14, 14, 3}};
            for (int k = 0; k < 7; k++)
                if ((s >> k & 1) != 0)
                    rect(px, w, segs[k][0], segs[k][1], segs[k][2], segs[k][3], 0x202060);
        }
        return png(w, h, px);
    }

    private static void rect(int[] px, int w, int x, int y, int rw, int rh, int colour) {
        for (int j = y; j < y + rh; j++)
            for (int i = x; i < x + rw; i++)
                px[j * w + i] = colour;
    }

    /** An RGB PNG of the pixels (0xRRGGBB, row by row). */
    private static byte[] png(int w, int h, int[] px) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
        for (int y = 0; y < h; y++) {
            deflate.write(0);
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                deflate.write(new byte[] {(byte) (c >> 16), (byte) (c >> 8), (byte) c});
            }
        }
        deflate.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(head);
        ihdr.writeInt(w);
        ihdr.writeInt(h);
        ihdr.write(new byte[] {8, 2, 0, 0, 0});
        chunk(data, "IHDR", head.toByteArray());
        chunk(data, "IDAT", raw.toByteArray());
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(body);
        out.writeInt(body.length);
        out.writeBytes(type);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }
}
