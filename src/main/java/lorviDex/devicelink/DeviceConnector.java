package lorviDex.devicelink;

import lorviDex.ai.DnsMessage;
import lorviDex.ai.InterfaceInfo;
import lorviDex.info.InfoTable;
import lorviDex.presenter.Presenter;
import lorviDex.net.ServerAddress;
import lorviDex.showfile.PacketType;
import lorviDex.showfile.SessionInfo;
import lorviDex.transport.NetException;
import lorviDex.util.Strings;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Discovers devices using mDNS and connects to them over the control socket.
 */
public final class DeviceConnector extends Presenter implements MdnsService.ResponseListener {
    private final MdnsService mdns = new MdnsService("_mandolin._tcp.local", this);
    private ControlSocket control;

    public DeviceConnector(InfoTable table) {
        super(table);
    }

    /**
     * This method is called when we receive an mDNS response consisting of the mDNS message.
     *
     * <p>We just loop over the answers processed out of the message and turn them into a
     * {@code ServerAddress}, we then publish it.</p>
     *
     * @param message the received mDNS message.
     */
    @Override
	public final void onResponse(DnsMessage message) {
        ServerAddress entry = new ServerAddress();
        for (DnsMessage.ResourceRecord answer : message.records) {
            // PTR record
            if (12 == answer.type) {
                DnsMessage.RootDomainName domain = (DnsMessage.RootDomainName) answer.rdata;
                if (domain.labels.size() > 0) {
                    String[] parts = domain.labels.get(0).split("");
                    if (parts.length >= 2) {
                        entry.alias = parts[1];
                    }
                }
            // A record
            } else if (1 == answer.type) {
                DnsMessage.RawData address = (DnsMessage.RawData) answer.rdata;
                try {
                    entry.address = InetAddress.getByAddress(address.bytes);
                } catch (UnknownHostException uhe) {
                    // Ignore
                }
            // TXT record
            } else if (16 == answer.type) {
                DnsMessage.DomainName domain = (DnsMessage.DomainName) answer.rdata;
                String[] variables = Strings.join(".", domain.labels).split("\\.");
                for (String var : variables) {
                    String[] parts = var.split("=");
                    if (parts.length < 2) {
                        continue;
                    }
                    if ("model".equals(parts[0])) {
                        entry.name = parts[1];
                        if (null == entry.alias) {
                            entry.alias = entry.name;
                        }
                        break;
                    }
                }
            }
        }

        publish(entry);
    }

    /**
     * Connect to the given {@code InetAddress}, if that connects successfully the device
     * is presented, otherwise we will show an error.
     *
     * @param address the address of the device to use.
     */
    @Override
	public final void connect(InetAddress address) {
        ControlSocket session = new ControlSocket();
        control = session;
        try {
            session.connect(address);
        } catch (NetException e) {
            reportError("Could not connect: " + e.getMessage());
            return;
        }

        SessionInfo info = control.deviceInfo;
        ServerAddress device = new ServerAddress();
        ControlSocket current = control;
        String name;
        if (current.deviceStatus == null) {
            name = "";
        } else {
            PacketType status = current.deviceStatus;
            byte model = status.model;
            name = model != 10 ? model != 11 ? "Unknown: " + (int) status.model : "" : "";
        }
        device.name = name;
        device.suffix = ((info.size >> 8) & 0xff) + "." + (info.size & 0xff);
        device.tag = new DeviceHandler(control);
        present(device);
    }

    /**
     * Checks the network and starts a connection process by sending an mDNS query on the local
     * network.
     *
     * @throws NetException if no network interface is present to use.
     */
    @Override
	public final void scan() throws NetException {
        InterfaceInfo interfaces;
        try {
            interfaces = getPrimary();
            if (interfaces == null) {
                throw new NetException("No network interface found - check connection");
            }
        } catch (SocketException se) {
            throw new NetException("Network not found, check connection");
        }

        mdns.socket.networkInterface = interfaces.networkInterface;
        try {
            mdns.socket.setTarget(InetAddress.getByName(""));
        } catch (UnknownHostException ex) {
            throw new NetException(ex);
        }
        mdns.socket.open();
        mdns.sendQuery();
        mdns.timer.start();
    }

    /**
     * Stops the mDNS process.
     */
    @Override
	public final void pause() {
        mdns.stop();
    }

    @Override
	public final boolean isActive() {
        return true;
    }

    @Override
	public final void close() {
        mdns.stop();
    }

    /**
     * Stops the control connection and the mDNS process on destruction.
     */
    @Override
	public final void release() {
        mdns.stop();
        ControlSocket connection = control;
        if (null != connection) {
            connection.close();
        }
    }
}
