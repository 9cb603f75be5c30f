// Stands in for the app's TCP relay server (TCPService's peer): "ASXC" frames carrying FirstAidCmd, calls pushed to users.
package stubserver;

import com.fenlerix.firstaid.netty.FirstAidCmdOuterClass.FirstAidCmd;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class TcpRelay {

    private final ServerSocket server;
    private final Map<String, Socket> users = new ConcurrentHashMap<>();          // devCode (user id) -> link
    private final Map<String, List<Integer>> received = new ConcurrentHashMap<>(); // user id -> msgTypes sent by the app

    TcpRelay(int port) throws IOException {
        server = new ServerSocket(port);
        StubServer.daemon("tcp-accept", () -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    StubServer.daemon("tcp-link", () -> read(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    int port() {
        return server.getLocalPort();
    }

    boolean registered(String userId) {
        return users.containsKey(userId);
    }

    List<Integer> received(String userId) {
        List<Integer> l = received.get(userId);
        return l == null ? Collections.emptyList() : new ArrayList<>(l);
    }

    /** Sends one frame to a registered user; false when that user has no link. */
    boolean push(String userId, FirstAidCmd cmd) {
        Socket socket = users.get(userId);
        if (socket == null) return false;
        try {
            synchronized (socket) {
                OutputStream out = socket.getOutputStream();
                out.write(frame(cmd.toByteArray()));
                out.flush();
            }
            System.out.println("[stub tcp] -> " + userId + " msgType " + cmd.getMsgType());
            return true;
        } catch (IOException e) {
            users.remove(userId, socket);
            return false;
        }
    }

    /** "ASXC" + whole length (payload + 10, high byte first) + flag 0 + payload + xor of all earlier bytes. */
    private static byte[] frame(byte[] payload) {
        int n = payload.length + 10;
        byte[] f = new byte[n];
        f[0] = 'A'; f[1] = 'S'; f[2] = 'X'; f[3] = 'C';
        f[4] = (byte) (n >>> 24); f[5] = (byte) (n >>> 16); f[6] = (byte) (n >>> 8); f[7] = (byte) n;
        System.arraycopy(payload, 0, f, 9, payload.length);
        for (int i = 0; i < n - 1; i++) f[n - 1] ^= f[i];
        return f;
    }

    private void read(Socket socket) {
        String user = null;
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            byte[] head = {'A', 'S', 'X', 'C'};
            int matched = 0;
            while (true) {
                int b = in.read();
                if (b < 0) break;
                matched = b == head[matched] ? matched + 1 : (b == 'A' ? 1 : 0);
                if (matched < 4) continue;
                matched = 0;
                int n = in.readInt();
                if (n < 10 || n > 65536) continue;
                byte[] f = new byte[n];
                System.arraycopy(head, 0, f, 0, 4);
                f[4] = (byte) (n >>> 24); f[5] = (byte) (n >>> 16); f[6] = (byte) (n >>> 8); f[7] = (byte) n;
                in.readFully(f, 8, n - 8);
                byte xor = 0;
                for (int i = 0; i < n - 1; i++) xor ^= f[i];
                if (xor != f[n - 1]) continue;
                byte[] payload = new byte[n - 10];
                System.arraycopy(f, 9, payload, 0, payload.length);
                FirstAidCmd cmd = FirstAidCmd.parseFrom(payload);
                if (cmd.getMsgType() == 301) {
                    user = cmd.getDevCode();
                    users.put(user, socket);
                }
                if (user != null) {
                    received.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>())).add(cmd.getMsgType());
                }
                System.out.println("[stub tcp] <- " + user + " msgType " + cmd.getMsgType()
                        + (cmd.getLockID1().isEmpty() ? "" : " lockID1 " + cmd.getLockID1()));
            }
        } catch (IOException e) {
            // link closed
        } finally {
            if (user != null) users.remove(user, socket);
        }
    }
}
