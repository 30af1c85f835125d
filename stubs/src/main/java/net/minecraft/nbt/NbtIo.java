// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NbtIo (host stand-in, see README).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
	private NbtIo() {
	}

	public static void m_128944_(CompoundTag tag, File file) throws IOException {
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
			out.writeByte(10);
			out.writeUTF("");
			tag.m_6434_(out);
		}
	}

	public static CompoundTag m_128937_(File file) throws IOException {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
			if (in.readByte() != 10)
				throw new IOException("Root tag must be a named compound tag");
			in.readUTF();
			return CompoundTag.read(in);
		}
	}
}
